// Stand-in for Bukkit's entities: per key, it keeps one metadata value per plugin.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.metadata.FixedMetadataValue;

public class Entity
{
	private final Map<String, List<FixedMetadataValue>> metadata = new HashMap<>();

	public void setMetadata(String key, FixedMetadataValue value)
	{
		List<FixedMetadataValue> values = metadata.computeIfAbsent(key, k -> new ArrayList<>());
		values.removeIf(old -> old.getOwningPlugin() == value.getOwningPlugin());
		values.add(value);
	}

	/**
	 * Unlike Bukkit, which rejects null values and plugins, nothing here checks them.
	 */
	public List<FixedMetadataValue> getMetadata(String key) { return new ArrayList<>(metadata.getOrDefault(key, List.of())); }
	public boolean hasMetadata(String key) { return !getMetadata(key).isEmpty(); }
}

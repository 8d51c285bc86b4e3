// Stand-in for Bukkit's metadata values: a value and the plugin that owns it.
package org.bukkit.metadata;

import org.bukkit.plugin.Plugin;

public class FixedMetadataValue
{
	private final Plugin owningPlugin;
	private final Object value;

	public FixedMetadataValue(Plugin owningPlugin, Object value)
	{
		this.owningPlugin = owningPlugin;
		this.value = value;
	}

	public Plugin getOwningPlugin() { return owningPlugin; }
	public String asString() { return String.valueOf(value); }
}

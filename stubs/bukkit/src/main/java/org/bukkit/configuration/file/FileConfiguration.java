// Stand-in for Bukkit's configuration files: top-level keys of a YAML file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration
{
	private final Map<String, Object> values = new LinkedHashMap<>();

	public static FileConfiguration load(File file)
	{
		FileConfiguration config = new FileConfiguration();
		try (Reader in = new FileReader(file))
		{
			Map<String, Object> values = new Yaml().load(in);
			if (values != null)
				config.values.putAll(values);
		}
		catch (IOException e)
		{
			// No file, or none readable: an empty configuration.
		}
		return config;
	}

	public void save(File file) throws IOException
	{
		file.getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer out = new FileWriter(file))
		{
			new Yaml(options).dump(values, out);
		}
	}

	/**
	 * A dotted path stays one flat key here; Bukkit's set builds nested sections from the dots.
	 */
	public void set(String path, Object value) { values.put(path, value); }
	public boolean getBoolean(String path) { return Boolean.TRUE.equals(values.get(path)); }
}

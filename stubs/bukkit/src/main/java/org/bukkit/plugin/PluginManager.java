// Stand-in for Bukkit's plugin manager: it loads plugins by their plugin.yml, enables and
// disables them, and hands on events and commands.
package org.bukkit.plugin;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class PluginManager
{
	private record Handler(Listener listener, Method method)
	{
	}

	private final File pluginsFolder;
	private final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
	private final Map<String, String> commandNames = new HashMap<>();
	private final Map<String, JavaPlugin> commandOwners = new HashMap<>();
	private final List<Handler> handlers = new ArrayList<>();

	public PluginManager(File pluginsFolder) { this.pluginsFolder = pluginsFolder; }

	// Loads each plugin jar or classes folder, then enables every plugin.
	@SuppressWarnings("unchecked")
	public void loadPlugins(String... paths) throws Exception
	{
		URL[] urls = new URL[paths.length];
		for (int i = 0; i < paths.length; i++)
			urls[i] = new File(paths[i]).toURI().toURL();
		ClassLoader loader = new URLClassLoader(urls, getClass().getClassLoader());
		for (URL url : urls)
		{
			Map<String, Object> description;
			try (URLClassLoader one = new URLClassLoader(new URL[] { url }, null))
			{
				description = new Yaml().load(one.getResourceAsStream("plugin.yml"));
			}
			String name = (String) description.get("name");
			JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
			plugin.init(new File(pluginsFolder, name));
			plugins.put(name, plugin);
			((Map<String, Map<String, List<String>>>) description.getOrDefault("commands", Map.of())).forEach((command, options) -> {
				commandOwners.put(command, plugin);
				commandNames.put("/" + command, command);
				for (String alias : options.getOrDefault("aliases", List.of()))
					commandNames.put("/" + alias, command);
			});
		}
		// Bukkit's loadPlugins only loads; enabling is a separate step there.
		for (JavaPlugin plugin : plugins.values())
			plugin.setEnabled(true);
	}

	public Plugin getPlugin(String name) { return plugins.get(name); }
	/**
	 * The plugin's handlers stay registered and still get events; Bukkit unregisters a disabled
	 * plugin's listeners.
	 */
	public void disablePlugin(Plugin plugin) { ((JavaPlugin) plugin).setEnabled(false); }

	public void disablePlugins()
	{
		for (JavaPlugin plugin : plugins.values())
			disablePlugin(plugin);
	}

	public void registerEvents(Listener listener, Plugin plugin)
	{
		// Finds public methods only and ignores the plugin; Bukkit also registers non-public
		// handlers.
		for (Method method : listener.getClass().getMethods())
			if (method.isAnnotationPresent(EventHandler.class))
				handlers.add(new Handler(listener, method));
	}

	public void callEvent(Object event) throws ReflectiveOperationException
	{
		// A handler's exception propagates out of this call; Bukkit catches and logs it.
		for (Handler handler : handlers)
			if (handler.method().getParameterTypes()[0].isInstance(event))
				handler.method().invoke(handler.listener(), event);
	}

	public void dispatchCommand(CommandSender sender, String label, String[] args)
	{
		String name = commandNames.get(label);
		JavaPlugin owner = commandOwners.get(name);
		if (owner == null || !owner.isEnabled())
			sender.sendMessage("Unknown command.");
		else
			owner.onCommand(sender, new Command(name), label.substring(1), args);
	}
}

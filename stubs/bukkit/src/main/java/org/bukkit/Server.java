// Stand-in for the Minecraft server: it loads and enables the plugin jars it is given, plays the
// console lines of the README from standard input until "stop", then disables every plugin.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;

public class Server
{
	private final PluginManager pluginManager;
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final World world = new World();
	private final CommandSender console = message -> System.out.println("console reads: " + message);

	public Server(File pluginsFolder)
	{
		// Replaces the server on every construction; Bukkit's setServer refuses a second one.
		Bukkit.server = this;
		pluginManager = new PluginManager(pluginsFolder);
	}

	public static void main(String[] args) throws Exception
	{
		Server server = new Server(new File("plugins"));
		server.getPluginManager().loadPlugins(args);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");)
			try
			{
				server.run(line);
			}
			catch (Exception e)
			{
				System.out.println("Could not run \"" + line + "\": " + e);
			}
		server.stop();
	}

	public void run(String line) throws Exception
	{
		String[] words = line.trim().split(" +");
		String name = words[0], action = words.length > 1 ? words[1] : "";
		if (name.matches("join|op|quit"))
		{
			name = words[1];
			action = words[0];
		}
		if (action.equals("join"))
			players.putIfAbsent(name, new Player(name, new Location(world, players.size(), 64, 0)));
		Player player = getPlayer(name);
		Player other = words.length > 2 ? getPlayer(words[2]) : null;
		switch (action)
		{
			case "join" -> pluginManager.callEvent(new PlayerLoginEvent(player));
			case "op" -> player.setOp(true);
			case "quit" -> {
				pluginManager.callEvent(new PlayerQuitEvent(player));
				players.remove(name);
			}
			case "hit" -> damage(new EntityDamageByEntityEvent(player, other, DamageCause.ENTITY_ATTACK), 1);
			case "fall" -> damage(new EntityDamageEvent(player, DamageCause.FALL), Double.parseDouble(words[2]));
			case "click" -> pluginManager.callEvent(new PlayerInteractEntityEvent(player, other));
			case "sneak" -> player.setSneaking(!player.isSneaking());
			case "punch" -> pluginManager.callEvent(new PlayerInteractEvent(player, words.length > 2 ? Action.LEFT_CLICK_BLOCK : Action.LEFT_CLICK_AIR));
			default -> pluginManager.dispatchCommand(name.equals("console") ? console : player, action, Arrays.copyOfRange(words, 2, words.length));
		}
	}

	private void damage(EntityDamageEvent event, double amount) throws ReflectiveOperationException
	{
		pluginManager.callEvent(event);
		if (!event.isCancelled())
			((Player) event.getEntity()).damage(amount);
	}

	public void stop() { pluginManager.disablePlugins(); }
	public PluginManager getPluginManager() { return pluginManager; }
	public Collection<Player> getOnlinePlayers() { return players.values(); }
	/**
	 * Matches the exact name only; Bukkit's getPlayer also matches by a name's start.
	 */
	public Player getPlayer(String name) { return players.get(name); }
}

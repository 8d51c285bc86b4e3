// Stand-in for the DisguiseCraft plugin and its API: it keeps which player wears which disguise,
// hands out new entity IDs and prints each change.
package pgDev.bukkit.DisguiseCraft;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import pgDev.bukkit.DisguiseCraft.disguise.Disguise;

public class DisguiseCraft extends JavaPlugin
{
	private static DisguiseCraft api;
	private final Map<Player, Disguise> disguises = new HashMap<>();
	private int lastEntityID = 10000;

	public DisguiseCraft() { api = this; }
	public static DisguiseCraft getAPI() { return api; }
	public int newEntityID() { return ++lastEntityID; }
	public boolean isDisguised(Player player) { return disguises.containsKey(player); }

	public void disguisePlayer(Player player, Disguise disguise)
	{
		disguises.put(player, disguise);
		System.out.println(player.getName() + " is disguised as " + disguise);
	}

	public void undisguisePlayer(Player player)
	{
		if (disguises.remove(player) != null)
			System.out.println(player.getName() + " is undisguised");
	}
}

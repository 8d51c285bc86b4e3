// Stand-in for Bukkit's event of a player logging in.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerLoginEvent extends PlayerEvent
{
	public PlayerLoginEvent(Player player) { super(player); }
}

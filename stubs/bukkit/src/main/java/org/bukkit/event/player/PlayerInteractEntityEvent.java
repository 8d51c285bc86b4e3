// Stand-in for Bukkit's event of a player right-clicking an entity.
package org.bukkit.event.player;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class PlayerInteractEntityEvent extends PlayerEvent
{
	private final Entity rightClicked;

	public PlayerInteractEntityEvent(Player player, Entity rightClicked)
	{
		super(player);
		this.rightClicked = rightClicked;
	}

	public Entity getRightClicked() { return rightClicked; }

	// Nothing in the server stand-in cancels this event.
	public boolean isCancelled() { return false; }
}

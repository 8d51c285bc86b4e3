// Stand-in for a player's inventory: the materials it holds.
package org.bukkit.inventory;

import java.util.ArrayList;

import org.bukkit.Material;

public class PlayerInventory extends ArrayList<Material>
{
	public void remove(Material material) { removeIf(material::equals); }
}

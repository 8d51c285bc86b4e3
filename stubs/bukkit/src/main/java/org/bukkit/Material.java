// Stand-in for Bukkit's materials.
package org.bukkit;

public enum Material
{
	IRON_INGOT, REDSTONE_BLOCK, SLIME_BALL, SPIDER_EYE, WOOL
}

// Stand-in for Bukkit's sounds.
package org.bukkit;

public enum Sound
{
	COW_WALK, IRONGOLEM_DEATH
}

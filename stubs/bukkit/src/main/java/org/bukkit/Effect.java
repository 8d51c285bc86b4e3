// Stand-in for Bukkit's world effects.
package org.bukkit;

public enum Effect
{
	STEP_SOUND
}

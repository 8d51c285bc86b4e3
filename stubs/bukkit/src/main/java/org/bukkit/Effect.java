// Stand-in for Bukkit's world effects.
package org.bukkit;

public enum Effect
{
	STEP_SOUND(2001);

	private final int id;

	Effect(int id) { this.id = id; }

	public static Effect getById(int id)
	{
		for (Effect effect : values())
			if (effect.id == id)
				return effect;
		return null;
	}
}

// Stand-in for a Minecraft world: it prints each effect played in it.
package org.bukkit;

public class World
{
	public <T> void playEffect(Location location, Effect effect, T data) { System.out.println("World shows " + effect + " " + data + " at " + location); }
}

// Stand-in for a Minecraft player: it holds the state that plugins change and prints what the
// player would see or feel.
package org.bukkit.entity;

import java.util.EnumMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class Player extends Entity implements CommandSender
{
	private final String name;
	private final Location location;
	private final PlayerInventory inventory = new PlayerInventory();
	private final Map<PotionEffectType, PotionEffect> effects = new EnumMap<>(PotionEffectType.class);
	private final Set<String> permissions = new HashSet<>();
	private double health = 20;
	private int foodLevel = 20;
	private Vector velocity = new Vector(0, 0, 0);
	private boolean sneaking, op;

	public Player(String name, Location location)
	{
		this.name = name;
		this.location = location;
	}

	private void show(String what) { System.out.println(name + " " + what); }
	public String getName() { return name; }
	public Location getLocation() { return location; }
	public World getWorld() { return location.getWorld(); }
	public PlayerInventory getInventory() { return inventory; }
	public void sendMessage(String message) { show("reads: " + message); }
	public void playSound(Location location, Sound sound, float volume, float pitch) { show("hears " + sound); }

	public boolean addPotionEffect(PotionEffect effect)
	{
		effects.put(effect.getType(), effect);
		show("gets " + effect);
		return true;
	}

	public void removePotionEffect(PotionEffectType type)
	{
		if (effects.remove(type) != null)
			show("loses " + type);
	}

	public Vector getVelocity() { return velocity; }

	public void setVelocity(Vector velocity)
	{
		this.velocity = velocity;
		show("is pushed " + velocity);
	}

	/**
	 * Fires no damage event, unlike Bukkit, where damage() raises one that plugins may cancel.
	 */
	public void damage(double amount)
	{
		health = Math.max(0, health - amount);
		show("takes " + amount + " damage, health " + health);
	}

	public double getHealth() { return health; }
	/**
	 * No range check here; Bukkit throws for health outside 0 to the maximum.
	 */
	public void setHealth(double health) { this.health = health; }
	public int getFoodLevel() { return foodLevel; }
	public void setFoodLevel(int foodLevel) { this.foodLevel = foodLevel; }
	public boolean isSneaking() { return sneaking; }
	public void setSneaking(boolean sneaking) { this.sneaking = sneaking; }
	public boolean isOp() { return op; }
	public void setOp(boolean op) { this.op = op; }
	/**
	 * Op status is ignored here; in Bukkit an op holds every node not otherwise set.
	 */
	public boolean hasPermission(String node) { return permissions.contains(node); }

	// Grants a node, as a purchase would: only a test calls this.
	public void addPermission(String node) { permissions.add(node); }
}

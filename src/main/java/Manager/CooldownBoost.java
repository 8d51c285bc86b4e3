package Manager;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the cooldowns of the cow's boosts, one per name and player.
 */
public class CooldownBoost
{
	private static final Map<String, PlayerCooldown> cooldowns = new HashMap<>();
	
	/**
	 * Where none is kept, the cooldown returned is already over, so a first use is never refused.
	 */
	public static PlayerCooldown getCooldown(String name, String player, long millis)
	{
		PlayerCooldown pc = cooldowns.get(name + ":" + player);
		return pc != null ? pc : new PlayerCooldown(millis);
	}
	
	/**
	 * Starts a new cooldown now, in place of the one kept before under that name.
	 */
	public static void addCooldown(String name, String player, long millis)
	{
		PlayerCooldown pc = new PlayerCooldown(millis);
		pc.reset();
		cooldowns.put(name + ":" + player, pc);
	}
}

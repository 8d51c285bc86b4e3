/*
 * Checks the cooldown rules through CooldownBoost. A missing entry is already over, addCooldown
 * starts a running one, and it ends after its time. reset restarts it, and a later addCooldown
 * replaces it, so its 1000 ms win over the 50 passed to getCooldown.
 */
package Manager;

import static org.junit.Assert.*;

import org.junit.Test;

public class PlayerCooldownTest
{
	@Test
	public void cooldownRules() throws Exception
	{
		assertTrue(CooldownBoost.getCooldown("Test", "Ann", 50L).isOver());
		CooldownBoost.addCooldown("Test", "Ann", 50L);
		PlayerCooldown pc = CooldownBoost.getCooldown("Test", "Ann", 50L);
		assertFalse(pc.isOver());
		Thread.sleep(60);
		assertTrue(pc.isOver());
		pc.reset();
		assertFalse(pc.isOver());
		CooldownBoost.addCooldown("Test", "Ann", 1000L);
		assertTrue(CooldownBoost.getCooldown("Test", "Ann", 50L).getTimeLeft() > 50);
	}
}

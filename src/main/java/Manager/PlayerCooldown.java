package Manager;

/**
 * A cooldown of one player. It is over once its time has passed, and reset() starts that time
 * again from now.
 */
public class PlayerCooldown
{
	private final long millis;
	private long end;
	
	public PlayerCooldown(long millis)
	{
		this.millis = millis;
	}
	
	public boolean isOver()
	{
		return getTimeLeft() <= 0;
	}
	
	public long getTimeLeft()
	{
		return end - System.currentTimeMillis();
	}
	
	public void reset()
	{
		end = System.currentTimeMillis() + millis;
	}
}

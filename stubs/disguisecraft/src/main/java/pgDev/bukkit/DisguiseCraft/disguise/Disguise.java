// Stand-in for DisguiseCraft's disguises: a type worn under an entity ID.
package pgDev.bukkit.DisguiseCraft.disguise;

public class Disguise
{
	private final int entityID;
	private final DisguiseType type;

	public Disguise(int entityID, DisguiseType type)
	{
		this.entityID = entityID;
		this.type = type;
	}

	public String toString() { return type + " (entity " + entityID + ")"; }
}

/*
 * Static helpers that use the DisguiseCraft API to disguise a player as an entity type, undisguise
 * one player, or undisguise every online player.
 */
package Morphs;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

import pgDev.bukkit.DisguiseCraft.DisguiseCraft;
import pgDev.bukkit.DisguiseCraft.disguise.Disguise;
import pgDev.bukkit.DisguiseCraft.disguise.DisguiseType;

public class Morphs {

	public static void morph(Player p, DisguiseType type){
		// Each disguise gets a fresh entity ID from the API.
		DisguiseCraft.getAPI().disguisePlayer(p, new Disguise(DisguiseCraft.getAPI().newEntityID(), type));
	}
	
	public static void unmorph(Player p){
		DisguiseCraft.getAPI().undisguisePlayer(p);
	}
	
	public static void unmorphAll(){
		for (Player p : Bukkit.getOnlinePlayers()) {
			// Only players the API reports as disguised are undisguised.
			if(DisguiseCraft.getAPI().isDisguised(p))
				DisguiseCraft.getAPI().undisguisePlayer(p);
		}
	}
}

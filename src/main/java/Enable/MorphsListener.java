package Enable;

import Manager.CooldownBoost;
import Manager.CooldownHeal;
import Manager.PlayerCooldown;

import Morphs.Morphs;

import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

import pgDev.bukkit.DisguiseCraft.DisguiseCraft;

/**
 * Applies the morph abilities. Every handler reads get(0) of "morphtype", which relies on
 * onPlayerLogin having set it.
 */
public class MorphsListener implements Listener
{
	MorphsEnable plugin;
	
	public MorphsListener(MorphsEnable plugin)
	{
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onCowHit(EntityDamageByEntityEvent e)
	{
		// Hits already cancelled elsewhere give no boost.
		if (e.isCancelled())
		{
			return;
		}
		if ((e.getEntity() instanceof Player) && (e.getDamager() instanceof Player))
			//if the entity that is damaged is a player, and if the entity that damages it is a player
		{
			Player target = (Player)e.getEntity();
			//defines the person getting hit as the target
			Player p = (Player)e.getDamager();
			//defines the person hitting the target as p
			
			PlayerCooldown pc = CooldownBoost.getCooldown("Boosting Cooldown", p.getName(), 3000L);
			
			// The left operand reads the value first, so hasMetadata does not guard it; the value
			// set at login does.
			if ((p.getMetadata("morphtype").get(0).asString().equals("cow")) && (p.hasMetadata("morphtype")))
				//makes sure this only applies to morphs, and makes sure the person damaging them is a cow
			{
				// The cow's hit deals no damage and only grants the boost.
				e.setCancelled(true);
				//cancels the hit
				
				if(pc.isOver()){
					// This uses the same "Boosting Cooldown" key as the self-boost, so either
					// boost blocks the other until it expires.
					CooldownBoost.addCooldown("Boosting Cooldown", p.getName(), 3000L);
					p.getWorld().playEffect(target.getLocation().add(0.0D, 1.8D, 0.0D), Effect.STEP_SOUND, Material.WOOL);
					//uses wool as a particle effect above the target
					target.removePotionEffect(PotionEffectType.SPEED);
					p.removePotionEffect(PotionEffectType.SPEED);
					//if they have speed already, it removes it.
					target.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 600, 1));
					p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 600, 1));
					//adds 30 seconds of speed II to both the target and the cow that hit them
					p.sendMessage("§bYou gave " + target.getName() + " a Boost!");
					pc.reset();
				}else{
					// Dividing the remaining milliseconds by 1000 gives whole seconds, e.g. 2500
					// ms left shows as 2.
					p.sendMessage(ChatColor.BLUE + "Cow Morph> " + ChatColor.GRAY + "Wait " + pc.getTimeLeft() / 1000 + " seconds! You can't heal boost too fast!");
				}
			}
		}
	}
	
	
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent e)
	{
		Player p = e.getPlayer();
		PlayerCooldown pc = CooldownBoost.getCooldown("Boosting Cooldown", p.getName(), 3000L);
		
		if ((p.isSneaking()) && (p.getMetadata("morphtype").get(0).asString().equals("cow")) && DisguiseCraft.getAPI().isDisguised(p))
			//makes sure this only works if the cow is sneaking, as a cow, and if the cow is disguised.
		{
			// Only a punch into the air counts; clicking a block does not trigger the boost.
			if (e.getAction().equals(Action.LEFT_CLICK_AIR))
				//if punches the air
			{
				if(pc.isOver()){
					// A self-boost starts a 5000 ms cooldown, longer than the 3000 ms after
					// boosting another player.
					CooldownBoost.addCooldown("Boosting Cooldown", p.getName(), 5000L);
					p.getWorld().playEffect(p.getLocation().add(0.0D, 1.8D, 0.0D), Effect.STEP_SOUND, Material.WOOL);
					//uses wool as a particle effect above the cow
					p.removePotionEffect(PotionEffectType.SPEED);
					//if they have speed already, it removes it.
					p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 600, 1));
					//adds 30 seconds of speed II to themselves
					p.sendMessage(ChatColor.BLUE + "Cow Morph> " + ChatColor.GRAY + "You boosted yourself");
					pc.reset();
				}
				else{
					p.sendMessage(ChatColor.BLUE + "Cow Morph> " + ChatColor.GRAY + "Wait " + pc.getTimeLeft() / 1000 + " seconds! You can't boost yourself too fast!");
				}
			}
		}
	}
	
	@EventHandler
	public void onEntityInteract(PlayerInteractEntityEvent e)
	{
		if (e.isCancelled())
		{
			return;
		}
		if ((e.getRightClicked() instanceof Player))
			//check to see if the entity you are interacting with is a player
		{
			Player target = (Player)e.getRightClicked();
			//defines the person you are interacting with as a "target"
			Player p = e.getPlayer();
			//defines the person you are as "p"
			
			PlayerCooldown pc = CooldownHeal.getCooldown("Healing Cooldown", p.getName(), 5000L);
			//gets the healing cooldown for this player
			
			
			
			if ((p.getMetadata("morphtype").get(0).asString().equals("cow")) && (DisguiseCraft.getAPI().isDisguised(p)))
				//makes sure the player is a cow and if the player is disguised
			{
				// Healing has its own cooldown key, independent of boosting.
				if(pc.isOver()){
					//if the cooldown is over...
					CooldownHeal.addCooldown("Healing Cooldown", p.getName(), 5000L);
					//starts a new cooldown
					target.setHealth(20.0D);
					//heals the player interacted with to full health
					target.setFoodLevel(20);
					//heals the player interacted with to a full hunger
					p.sendMessage(ChatColor.BLUE + "Morphs> " + ChatColor.GRAY + "You healed " + target.getName());
					//message to the player morph
					target.sendMessage(ChatColor.BLUE + "Cow Morph> " + ChatColor.GREEN + p.getName() + ChatColor.GRAY + " healed you!");
					//message to the target
					p.getWorld().playEffect(target.getLocation().add(0.0D, 1.8D, 0.0D), Effect.STEP_SOUND, Material.REDSTONE_BLOCK);
					pc.reset();
				}else{
					p.sendMessage(ChatColor.BLUE + "Cow Morph> " + ChatColor.GRAY + "Wait " + pc.getTimeLeft() / 1000 + " seconds! You can't heal people too fast!");
				}

			}
		}
	}
	
	@EventHandler
	public void onGolemHit(EntityDamageByEntityEvent e)
	{
		if (e.isCancelled())
		{
			return;
		}
		if ((e.getEntity() instanceof Player) && (e.getDamager() instanceof Player))
			//if the entity that is damaged is a player, and if the entity that damages it is a player
		{
			Player target = (Player)e.getEntity();
			//defines the person getting hit as the target
			Player p = (Player)e.getDamager();
			//defines the person hitting the target as p
			if ((p.getMetadata("morphtype").get(0).asString().equals("golem")) && (p.hasMetadata("morphtype")))
				//makes sure this only applies to morphs, and makes sure the person damaging them is a golem morph
			{
				// The velocity is replaced, not added to, so the target is thrown straight up at 1
				// block per tick.
				target.setVelocity(new Vector(0, 1, 0));
				// The original hit is not cancelled, so these 4 points (two hearts) come on top of
				// it.
				target.damage(4.0D);
			}
		}
	}
	
	@EventHandler
	public void onGolemFall(EntityDamageEvent e)
	{
		if (!(e.getEntity() instanceof Player))
		{
			return;
		}
		Player p = (Player)e.getEntity();
		//define the person hit by a fall as p
		if ((p.getMetadata("morphtype").get(0).asString().equals("golem")) && (e.getCause() == EntityDamageEvent.DamageCause.FALL))
			//makes sure the morph is a golem, and its fall damage
		{
			// Only fall damage is cancelled; golems still take every other kind.
			e.setCancelled(true);
		}
	}
	
	@EventHandler
	public void onPlayerLogout(PlayerQuitEvent e)
	{
		// Undisguised players keep their metadata here; login resets it to "none" anyway.
		if (DisguiseCraft.getAPI().isDisguised(e.getPlayer()))
		{
			MorphsEnable.setMetadata(e.getPlayer(), "morphtype", "none", plugin);
			Morphs.unmorph(e.getPlayer());
		}
	}
	
	@EventHandler
	public void onPlayerLogin(PlayerLoginEvent e)
	{
		// This sets the value every get(0) read expects before any command or handler runs for
		// this player.
		MorphsEnable.setMetadata(e.getPlayer(), "morphtype", "none", plugin);
	}
}

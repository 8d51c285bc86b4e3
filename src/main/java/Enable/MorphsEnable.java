package Enable;

import Morphs.Morphs;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import pgDev.bukkit.DisguiseCraft.disguise.DisguiseType;

/**
 * Plugin entry point. It writes a default config, requires DisguiseCraft, registers the listener
 * and handles the /morph commands.
 */
public class MorphsEnable extends JavaPlugin
{
	/**
	 * These hold player names. Names are added without a duplicate check, and the "morphtype"
	 * metadata, not these lists, decides which morph a player has.
	 */
	public static List<String> isGolemMorph = new ArrayList<>();
	public static List<String> isCowMorph = new ArrayList<>();
	private static String prefix = "[Morphs] ";
	
	
	public void onEnable()
	{
		File file = new File(getDataFolder() + File.separator + "config.yml");

	    // The default is written only when no config file exists, so a server's own setting is
	    // never overwritten.
	    if (!file.exists())
	    {
	        getConfig().set("verbose-logging", false);
	        saveConfig();
	    }
	    Plugin disguiseCraft = getServer().getPluginManager().getPlugin("DisguiseCraft");
	    if (disguiseCraft == null)
	    {
	    	Logger.getLogger("Minecraft").log(Level.INFO, prefix + "DisguiseCraft not found! Please download it from http://dev.bukkit.org/bukkit-plugins/disguisecraft");
	    	// Disabling and returning here keeps the listener unregistered, since its handlers
	    	// call the DisguiseCraft API.
	    	Bukkit.getServer().getPluginManager().disablePlugin(this);
	    	
	    	return;
	    }
	    
	    // Both branches register the same listener. The setting only decides whether the progress
	    // lines are logged, and they are logged only when it is true.
	    if (getConfig().getBoolean("verbose-logging")){
	    	Logger.getLogger("Minecraft").log(Level.INFO, prefix + "Loading morphs..");
	    	Logger.getLogger("Minecraft").log(Level.INFO, prefix + "Morph COW loaded");
	    	Logger.getLogger("Minecraft").log(Level.INFO, prefix + "Morph IRON_GOLEM loaded");
	    	
	    	Logger.getLogger("Minecraft").log(Level.INFO, prefix + "All morphs loaded");
	    	Logger.getLogger("Minecraft").log(Level.INFO, prefix + "Loading events..");
	    	Bukkit.getPluginManager().registerEvents(new MorphsListener(this), this);
	    	Logger.getLogger("Minecraft").log(Level.INFO, prefix + "Events loaded");
	    }else{
	    	Bukkit.getPluginManager().registerEvents(new MorphsListener(this), this);
	    }
	}
	
	/**
	 * Every online player is reset to "none" and undisguised, so no morph outlives the plugin.
	 */
	public void onDisable()
	{
		for (Player p : getServer().getOnlinePlayers())
		{
			setMetadata(p, "morphtype", "none", this);
			Morphs.unmorph(p);
		}
	}
	
	/**
	 * The value is stored under the given plugin. Setting the same key again replaces the value
	 * that plugin held before.
	 */
	public static void setMetadata(Entity player, String key, Object value, Plugin plugin)
	{
		player.setMetadata(key, new FixedMetadataValue(plugin, value));
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
		// startsWith accepts any command name beginning with "morph". The one-argument branch
		// below checks no command name at all.
		if (cmd.getName().startsWith("morph") && args.length == 0)
			//command /morphs
		{
			if (sender.hasPermission("morph.cow") && sender.hasPermission("morph.golem"))
				//if the player has permission for cow and golem
			{
				sender.sendMessage(ChatColor.BLUE + "Morphs> " + ChatColor.GRAY + "Your available morphs are: " + ChatColor.RED + "Cow, Golem");
				//sends message /morphs
			}
			else if (sender.hasPermission("morph.cow"))
				//if the player has access to cow but no golem permission
			{
				sender.sendMessage(ChatColor.BLUE + "Morphs> " + ChatColor.GRAY + "Your available morphs are: " + ChatColor.RED + "Cow");
			}
			else if (sender.hasPermission("morph.golem"))
				//if the player has access to golem but no cow permission
			{
				sender.sendMessage(ChatColor.BLUE + "Morphs> " + ChatColor.GRAY + "Your avaible morphs are: " + ChatColor.RED + "golem");
			}
			else{
				sender.sendMessage(ChatColor.BLUE + "Morphs> " + ChatColor.GRAY + "You have not purchased any morphs. Purchase them at: " + ChatColor.GREEN + "http://morphstore.example/");
			}
		}
		else if (args.length == 1)
			//if they type a command after /morph
		{
			// A sender that is no player, such as the console, gets null here.
			Player p = sender instanceof Player ? (Player) sender : null;
			if ((args[0].equalsIgnoreCase("cow")) && (sender.hasPermission("morph.cow")) && (p != null))
				//check permission and arguments
			{
				isGolemMorph.remove(p.getName());
				
				if (!isGolemMorph.contains(p.getName()))
				{
					// Switching morphs first strips the disguise, the listed items and every
					// listed effect, so nothing granted by the previous morph carries over.
					Morphs.unmorph(p);//unmorph them
					//remove morph items
					setMetadata(p, "morphtype", "none", this);
					p.getInventory().remove(Material.SPIDER_EYE);
					p.getInventory().remove(Material.IRON_INGOT);
					p.getInventory().remove(Material.SLIME_BALL);
					p.removePotionEffect(PotionEffectType.JUMP);
					//remove potion effects
					p.removePotionEffect(PotionEffectType.REGENERATION);
					p.removePotionEffect(PotionEffectType.ABSORPTION);
					p.removePotionEffect(PotionEffectType.SPEED);
					p.removePotionEffect(PotionEffectType.SLOW);
					p.removePotionEffect(PotionEffectType.DAMAGE_RESISTANCE);
				}
				
				isCowMorph.add(p.getName());
				
				// get(0) needs the key to hold a value. Login sets "none" and the reset above sets
				// it again, so a value exists here.
				if (!p.getMetadata("morphtype").get(0).asString().equals("cow"))
					//checks if the morph is even a cow
				{
					p.playSound(p.getLocation(), Sound.COW_WALK, 5.0F, 10.0F);
					//plays the sound at the player's location
					setMetadata(p, "morphtype", "cow", this);
					//sets the type as cow
					Morphs.morph(p, DisguiseType.Cow);
					//sends the disguise type through the morph class.
					
					sender.sendMessage(ChatColor.BLUE + "Morphs> " + ChatColor.GRAY + "You have morphed as a " + ChatColor.GREEN + "Cow" + ChatColor.GRAY + ".");
				}
				else{
					sender.sendMessage(ChatColor.BLUE + "Morphs> " + ChatColor.GRAY + "You are already morphed, please un-morph using /morph cancel");
				}
			}
			else if ((args[0].equalsIgnoreCase("golem")) && (sender.hasPermission("morph.golem")) && (p != null))
				//check permission and arguments
			{
				isCowMorph.remove(p.getName());
				if (!isCowMorph.contains(p.getName()))
				{
					Morphs.unmorph(p);//unmorph them
					//remove morph items
					setMetadata(p, "morphtype", "none", this);
					p.getInventory().remove(Material.SPIDER_EYE);
					p.getInventory().remove(Material.IRON_INGOT);
					p.getInventory().remove(Material.SLIME_BALL);
					p.removePotionEffect(PotionEffectType.JUMP);
					//remove potion effects
					p.removePotionEffect(PotionEffectType.REGENERATION);
					p.removePotionEffect(PotionEffectType.ABSORPTION);
					p.removePotionEffect(PotionEffectType.SPEED);
					p.removePotionEffect(PotionEffectType.SLOW);
					p.removePotionEffect(PotionEffectType.DAMAGE_RESISTANCE);
				}
				if (!p.getMetadata("morphtype").get(0).asString().equals("golem"))
					//makes sure they aren't already a golem
				{
					p.playSound(p.getLocation(), Sound.IRONGOLEM_DEATH, 5.0F, 10.0F);
					//sets sound for them
					setMetadata(p, "morphtype", "golem", this);
					//sets the morph type golem
					Morphs.morph(p, DisguiseType.IronGolem);

					sender.sendMessage(ChatColor.BLUE + "Morphs> " + ChatColor.GRAY + "You have morphed as a " + ChatColor.GREEN + "Iron Golem" + ChatColor.GRAY + ".");
					// 999999 ticks at 20 per second is about 13.9 hours, effectively permanent.
					// Amplifier 10 means Jump Boost level 11.
					p.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 999999, 10));
				}
				else{
					sender.sendMessage(ChatColor.BLUE + "Morphs> " + ChatColor.GRAY + "You are already morphed, please un-morph using /morph cancel");
				}
			}
			else if (args[0].equalsIgnoreCase("cancel") && (p != null))
			{

				// Cancel needs no permission and does not check whether the player is morphed.
				Morphs.unmorph(p);//unmorph them
				sender.sendMessage(ChatColor.BLUE + "Morphs> " + ChatColor.GRAY + "You are no longer morphed");
				setMetadata(p, "morphtype", "none", this);
				p.removePotionEffect(PotionEffectType.JUMP);
				//remove potion effects
			}
			else if (args[0].equalsIgnoreCase("reload") && sender.hasPermission("morph.reload"))
			{
				this.reloadConfig();
				sender.sendMessage(ChatColor.BLUE + "Morphs> " + ChatColor.GRAY + "Config reloaded.");
			}
			else if (args[0].equalsIgnoreCase("author"))
			{
				sender.sendMessage(ChatColor.BLUE + "Morphs> " + ChatColor.GRAY + "The author of this plugin is" + ChatColor.GREEN + "PluginDev" + ChatColor.GRAY + ".");
			}
			else if ((args[0].equalsIgnoreCase("edit")) && (sender.isOp()))
			{
				// Edit only prints the usage line; it reads no variable or value.
				sender.sendMessage(ChatColor.BLUE + "Morphs> " + ChatColor.GRAY + "Invalid arguments. /morph edit <variable> <value>");
			}
		}
		
		return true;
	}
}

/*
 * Runs the Morphs plugin inside the Server class here and judges it by what gets printed. Each
 * test starts the plugin, with DisguiseCraft unless other paths are given. It then drives players
 * with console lines through server.run. Finally it checks player state, the morphtype metadata
 * and the captured output. setUp must run before each test so that the config is written afresh
 * and System.out points at out.
 */
package Enable;

import static org.junit.Assert.*;

import Morphs.Morphs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Before;
import org.junit.Test;

import pgDev.bukkit.DisguiseCraft.DisguiseCraft;

public class MorphsTest
{
	/**
	 * setUp deletes this file before every test, so each start() finds no config and the plugin
	 * writes its default.
	 */
	private static final File CONFIG = new File("target/test-plugins/Morphs/config.yml");
	/**
	 * Collects everything printed during a test: log messages and the lines printed by players,
	 * the world and the console.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	/**
	 * Building a Server also makes it the one Bukkit.getServer returns, so a test that builds a
	 * second one moves static access to that one.
	 */
	private Server server = new Server(new File("target/test-plugins"));
	
	static
	{
		// Log messages skip the parent handlers and go to System.out instead, so they land in out
		// and can be matched. publish reads System.out on each call, which is after setUp has
		// replaced it.
		Logger.getLogger("Minecraft").setUseParentHandlers(false);
		Logger.getLogger("Minecraft").addHandler(new Handler()
		{
			public void publish(LogRecord record) { System.out.println(record.getMessage()); }
			public void flush() {}
			public void close() {}
		});
	}
	
	@Before
	public void setUp()
	{
		CONFIG.delete();
		System.setOut(new PrintStream(out, true));
	}
	
	private JavaPlugin start(String... plugins) throws Exception
	{
		// With no paths given, loads the build output together with the jar or folder that holds
		// DisguiseCraft's classes, and enables both.
		server.getPluginManager().loadPlugins(plugins.length > 0 ? plugins : new String[] { "target/classes", DisguiseCraft.class.getProtectionDomain().getCodeSource().getLocation().getPath() });
		return (JavaPlugin) server.getPluginManager().getPlugin("Morphs");
	}
	
	private Player join(String name, String... permissions) throws Exception
	{
		server.run("join " + name);
		for (String permission : permissions)
			server.getPlayer(name).addPermission(permission);
		return server.getPlayer(name);
	}
	
	private Player morphed(String name, String morph) throws Exception
	{
		Player player = join(name, "morph." + morph);
		server.run(name + " /morph " + morph);
		return player;
	}
	
	private boolean saw(String name, String pattern)
	{
		// A line counts only if it starts with the name and a space, which is how players, the
		// world and the console print. The pattern may match anywhere in that line.
		return out.toString().lines().anyMatch(line -> line.startsWith(name + " ") && Pattern.compile(pattern).matcher(line).find());
	}
	
	private static String morphtype(Player player)
	{
		// get(0) throws when the plugin set no value, so tests that expect none use hasMetadata
		// instead.
		return player.getMetadata("morphtype").get(0).asString();
	}
	
	@Test
	public void enableWritesTheDefaultConfigAndLogsProgressOnlyWhenVerbose() throws Exception
	{
		start();
		// The default is written only when no file exists, so the second start keeps the edited
		// true value.
		assertEquals("verbose-logging: false\n", Files.readString(CONFIG.toPath()));
		assertFalse(out.toString().contains("Loading morphs.."));
		assertEquals("none", morphtype(join("Al")));
		Files.writeString(CONFIG.toPath(), "verbose-logging: true\n");
		server = new Server(new File("target/test-plugins"));
		start();
		assertEquals("verbose-logging: true\n", Files.readString(CONFIG.toPath()));
		assertTrue(out.toString().contains("[Morphs] Loading morphs..") && out.toString().contains("[Morphs] Events loaded"));
		assertEquals("none", morphtype(join("Al")));
	}
	
	@Test
	public void enableWithoutDisguiseCraftDisablesItself() throws Exception
	{
		// With only the plugin on the path, it turns itself off while enabling.
		assertFalse(start("target/classes").isEnabled());
		assertTrue(out.toString().contains("DisguiseCraft not found!"));
		assertFalse(join("Al").hasMetadata("morphtype"));
	}
	
	@Test
	public void stopUnmorphsEveryone() throws Exception
	{
		start();
		Player cow = morphed("Di", "cow");
		server.stop();
		assertEquals("none", morphtype(cow));
		assertFalse(DisguiseCraft.getAPI().isDisguised(cow));
	}
	
	@Test
	public void morphListsThePurchasedMorphs() throws Exception
	{
		start();
		join("Both", "morph.cow", "morph.golem");
		join("Cow", "morph.cow");
		join("Golem", "morph.golem");
		join("Op");
		server.run("op Op");
		for (String name : new String[] { "Both", "Cow", "Golem", "Op" })
			server.run(name + " /morphs");
		assertTrue(saw("Both", "are: §cCow, Golem$") && saw("Cow", "are: §cCow$") && saw("Golem", "are: §cgolem$"));
		// Player.hasPermission here ignores op status, so Op counts as owning no morph.
		assertTrue(saw("Op", "You have not purchased any morphs."));
	}
	
	@Test
	public void cowStripsThePreviousMorph() throws Exception
	{
		start();
		Player player = morphed("Flo", "golem");
		player.getInventory().add(Material.SLIME_BALL);
		player.addPermission("morph.cow");
		server.run("Flo /morph cow");
		assertEquals("cow", morphtype(player));
		// The slime ball must be gone after switching to cow, together with the golem's jump
		// effect.
		assertFalse(player.getInventory().contains(Material.SLIME_BALL));
		assertTrue(saw("Flo", "loses JUMP") && saw("Flo", "undisguised") && saw("Flo", "hears COW_WALK") && saw("Flo", "disguised as Cow") && saw("Flo", "morphed as a §aCow"));
		// Gil holds no morph.cow node, so he keeps the login value none.
		Player unpaid = join("Gil");
		server.run("Gil /morph cow");
		assertEquals("none", morphtype(unpaid));
	}
	
	@Test
	public void golemJumps() throws Exception
	{
		start();
		Player golem = morphed("Gus", "golem");
		assertEquals("golem", morphtype(golem));
		assertTrue(saw("Gus", "gets JUMP:999999t-x10") && saw("Gus", "hears IRONGOLEM_DEATH") && saw("Gus", "disguised as IronGolem") && saw("Gus", "morphed as a §aIron Golem"));
	}
	
	@Test
	public void cancelUnmorphs() throws Exception
	{
		start();
		Player golem = morphed("Hal", "golem");
		server.run("Hal /morph cancel");
		assertEquals("none", morphtype(golem));
		assertTrue(saw("Hal", "loses JUMP") && saw("Hal", "undisguised") && saw("Hal", "You are no longer morphed"));
	}
	
	@Test
	public void reloadReadsTheConfigAgain() throws Exception
	{
		JavaPlugin plugin = start();
		join("Ida", "morph.reload");
		Files.writeString(CONFIG.toPath(), "verbose-logging: true\n");
		server.run("Ida /morph reload");
		assertTrue(plugin.getConfig().getBoolean("verbose-logging") && saw("Ida", "Config reloaded."));
	}
	
	@Test
	public void authorAndEdit() throws Exception
	{
		start();
		join("Jo");
		join("Kit");
		server.run("op Kit");
		server.run("Jo /morph author");
		server.run("Jo /morph edit");
		server.run("Kit /morph edit");
		server.run("console /morph cancel");
		server.run("console /morph author");
		assertTrue(saw("Jo", "The author of this plugin is§aPluginDev") && saw("console", "§aPluginDev"));
		assertTrue(saw("Kit", "/morph edit <variable> <value>") && !saw("Jo", "/morph edit"));
	}
	
	@Test
	public void cowBoostsWhomItHits() throws Exception
	{
		start();
		morphed("Lu", "cow");
		Player target = join("Max");
		server.run("Lu hit Max");
		// The plugin cancels the hit, so Server.damage never applies its 1 point and Max stays at
		// 20.
		assertEquals(20, target.getHealth(), 0);
		// Max joined second, so he stands at x 1 and y 64; the effect plays 1.8 above him, at
		// 1.0,65.8,0.0.
		assertTrue(saw("Max", "gets SPEED:600t-x1") && saw("Lu", "gets SPEED:600t-x1") && saw("Lu", "You gave Max a Boost!") && saw("World", "STEP_SOUND WOOL at 1.0,65.8,0.0"));
		server.run("Lu hit Max");
		assertTrue(saw("Lu", "Wait [23] seconds! You can't heal boost too fast!"));
	}
	
	@Test
	public void sneakingCowBoostsItselfByPunchingTheAir() throws Exception
	{
		start();
		morphed("Ned", "cow");
		join("Oz");
		// A punch in the air before sneaking and a punch at a block while sneaking both give
		// nothing. Only the sneaking air punch boosts.
		server.run("Ned punch");
		server.run("Ned sneak");
		server.run("Ned punch block");
		assertFalse(saw("Ned", "SPEED"));
		server.run("Ned punch");
		assertTrue(saw("Ned", "gets SPEED:600t-x1") && saw("Ned", "You boosted yourself") && saw("World", "STEP_SOUND WOOL at 0.0,65.8,0.0"));
		// After the self-boost, both a second self-boost and a hit boost are refused.
		server.run("Ned punch");
		server.run("Ned hit Oz");
		assertTrue(saw("Ned", "Wait [45] seconds! You can't boost yourself") && saw("Ned", "Wait [45] seconds! You can't heal boost"));
	}
	
	@Test
	public void cowHealsWhomItClicks() throws Exception
	{
		start();
		morphed("Pia", "cow");
		Player target = join("Quin");
		server.run("Pia hit Quin");
		// The fall takes 5 of Quin's 20 health and food is set to 3, so the click must restore
		// both to 20.
		server.run("Quin fall 5");
		target.setFoodLevel(3);
		server.run("Pia click Quin");
		assertEquals(20, target.getHealth(), 0);
		assertEquals(20, target.getFoodLevel());
		assertTrue(saw("Pia", "You healed Quin") && saw("Quin", "Pia§7 healed you!") && saw("World", "REDSTONE_BLOCK at 1.0,65.8,0.0"));
		server.run("Pia click Quin");
		assertTrue(saw("Pia", "Wait [45] seconds! You can't heal people too fast!"));
	}
	
	@Test
	public void golemThrowsWhomItHits() throws Exception
	{
		start();
		morphed("Rex", "golem");
		Player target = join("Sam");
		server.run("Rex hit Sam");
		assertEquals("0.0,1.0,0.0", target.getVelocity().toString());
		assertEquals(15, target.getHealth(), 0);
	}
	
	@Test
	public void golemTakesNoFallDamage() throws Exception
	{
		start();
		Player golem = morphed("Ty", "golem");
		Player other = join("Uma");
		// Ty's fall is cancelled, so only Uma's 1-point hit counts: 20 - 1 = 19. Uma's own fall
		// goes through: 20 - 5 = 15.
		server.run("Ty fall 5");
		server.run("Uma hit Ty");
		server.run("Uma fall 5");
		assertEquals(19, golem.getHealth(), 0);
		assertEquals(15, other.getHealth(), 0);
	}
	
	@Test
	public void quitUnmorphs() throws Exception
	{
		start();
		Player cow = morphed("Vi", "cow");
		server.run("quit Vi");
		assertEquals("none", morphtype(cow));
		assertFalse(DisguiseCraft.getAPI().isDisguised(cow));
	}
	
	@Test
	public void unmorphAllUndisguisesEveryone() throws Exception
	{
		start();
		Player cow = morphed("Xa", "cow");
		Player golem = morphed("Yu", "golem");
		// Called directly; it walks Bukkit.getOnlinePlayers, which the Server here fills from its
		// player map.
		Morphs.unmorphAll();
		assertFalse(DisguiseCraft.getAPI().isDisguised(cow) || DisguiseCraft.getAPI().isDisguised(golem));
	}
}

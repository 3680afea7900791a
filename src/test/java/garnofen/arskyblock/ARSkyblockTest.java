/*
 * Starts the mod on a fresh temporary run directory, optionally writing settings.cfg lines first,
 * and checks its effects through console commands. Each start replaces the shared server field, so
 * the helpers always act on the latest server. Tests log players in, advance time, respawn or hurt
 * them, then inspect saved data from dimension 0, blocks and tiles in dimension -2, and each
 * player's position, spawn point, inventory and grace NBT.
 */
package garnofen.arskyblock;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import garnofen.arskyblock.init.ARSkyblockConfig;
import garnofen.arskyblock.init.ARSkyblockSavedData;
import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import zmaster587.advancedRocketry.api.AdvancedRocketryBlocks;
import zmaster587.advancedRocketry.api.AdvancedRocketryItems;
import zmaster587.advancedRocketry.tile.atmosphere.TileOxygenVent;
import zmaster587.libVulpes.api.LibVulpesBlocks;
import zmaster587.libVulpes.tile.multiblock.hatch.TileInventoryHatch;

/** Loads the mod in the stand-in server, as the README's start does, and drives it by console commands. */
public class ARSkyblockTest {
	/**
	 * Each test gets fresh directories, removed afterwards, so saved data and config never carry
	 * over between tests.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private MinecraftServer server;

	/**
	 * Settings go inside a general block, e.g. general { B:enableSkyblock=false }. With none
	 * given, a settings.cfg already in runDir is kept, which the restarts rely on.
	 */
	private File start(File runDir, String... settings) throws Exception {
		if (settings.length > 0) {
			File settingsFile = new File(runDir, "config/arskyblock/settings.cfg");
			settingsFile.getParentFile().mkdirs();
			Files.write(settingsFile.toPath(), ("general {\n" + String.join("\n", settings) + "\n}\n").getBytes(StandardCharsets.UTF_8));
		}
		server = MinecraftServer.start("garnofen.arskyblock.ARSkyblock", runDir);
		return runDir;
	}

	private ARSkyblockSavedData data() {
		return ARSkyblockSavedData.get(server.func_71218_a(0));
	}

	private Block block(BlockPos pos) {
		return server.func_71218_a(-2).func_180495_p(pos).func_177230_c();
	}

	/**
	 * The login command creates a player who never joined, so the lookup afterwards is not null.
	 */
	private EntityPlayerMP login(String name) {
		server.run("login " + name);
		return server.players.get(name);
	}

	/**
	 * Matches the teleporter's placement exactly: x and z at the block centre (+0.5), y at the
	 * block's height, and the spawn point on that same block.
	 */
	private static void assertAt(EntityPlayerMP player, int dimension, BlockPos pos) {
		assertEquals(dimension, player.field_70170_p.field_73011_w.getDimension());
		assertEquals(pos.func_177958_n() + 0.5, player.x, 0);
		assertEquals(pos.func_177956_o(), player.y, 0);
		assertEquals(pos.func_177952_p() + 0.5, player.z, 0);
		assertEquals(pos, player.spawnPoint);
	}

	/**
	 * Reads 0 when there is no grace, since a missing compound reads as empty and a missing key as
	 * 0.
	 */
	private static long graceUntil(EntityPlayerMP player) {
		return player.getEntityData().func_74775_l("PlayerPersisted").func_74763_f("arskyblock.oxygenGraceUntil");
	}

	/**
	 * The first start must write every default and create the schematics folder. After editing, an
	 * X of 5000 reads back as 1000, while a Z of -7 is kept.
	 */
	@Test
	public void preInitWritesDefaultsAndReadsEditedValuesClamped() throws Exception {
		File runDir = start(folder.newFolder());
		File settings = new File(runDir, "config/arskyblock/settings.cfg");
		String text = new String(Files.readAllBytes(settings.toPath()), StandardCharsets.UTF_8);
		for (String key : new String[] {"B:enableSkyblock=true", "B:newPlayersHaveNewSpaceStations=false", "I:stationOffsetX=0",
				"I:stationOffsetY=0", "I:stationOffsetZ=0", "I:orbitingPlanetId=0"}) {
			assertTrue(key, text.contains(key));
		}
		assertTrue(new File(runDir, "config/arskyblock/schematics").isDirectory());

		// Relies on the default lines asserted above appearing verbatim in the file.
		Files.write(settings.toPath(), text.replace("I:stationOffsetX=0", "I:stationOffsetX=5000")
				.replace("I:stationOffsetZ=0", "I:stationOffsetZ=-7").getBytes(StandardCharsets.UTF_8));
		start(runDir);
		assertEquals(1000, ARSkyblockConfig.stationOffsetX);
		assertEquals(-7, ARSkyblockConfig.stationOffsetZ);
	}

	/**
	 * When enabled, the overworld load records a main station but leaves it unbuilt. When
	 * disabled, nothing is recorded and a new player stays in dimension 0.
	 */
	@Test
	public void overworldLoadBooksStationOnlyWhenEnabled() throws Exception {
		start(folder.newFolder());
		assertTrue(data().hasMainStation());
		assertFalse(data().isMainStationBuilt());

		start(folder.newFolder(), "B:enableSkyblock=false");
		assertFalse(data().hasMainStation());
		assertEquals(0, login("alice").field_70170_p.field_73011_w.getDimension());
	}

	/**
	 * The first login builds the fallback box: glass from station+(-2,-1,-2) to station+(2,3,2),
	 * air inside, and a vent at station+(0,0,1) between two cartridge-loaded scrubbers on the x
	 * axis. A creative input plug sits above the vent and a redstone block below it. Grace ends at
	 * 400 while world time is still 0.
	 */
	@Test
	public void firstLoginBuildsFallbackBoxAndSendsPlayersToStation() throws Exception {
		start(folder.newFolder());
		BlockPos station = data().getMainStationPos();
		EntityPlayerMP alice = login("alice");

		BlockPos box = station.func_177982_a(-2, -1, -2);
		BlockPos vent = box.func_177982_a(2, 1, 3);
		assertSame(Blocks.field_150359_w, block(box));
		assertSame(Blocks.field_150359_w, block(box.func_177982_a(4, 4, 4)));
		assertSame(Blocks.field_150350_a, block(box.func_177982_a(1, 1, 1)));
		assertSame(AdvancedRocketryBlocks.blockOxygenVent, block(vent));
		for (int side : new int[] {-1, 1}) {
			BlockPos scrubber = vent.func_177982_a(side, 0, 0);
			assertSame(AdvancedRocketryBlocks.blockCO2Scrubber, block(scrubber));
			TileInventoryHatch hatch = (TileInventoryHatch) server.func_71218_a(-2).func_175625_s(scrubber);
			assertSame(AdvancedRocketryItems.itemCarbonScrubberCartridge, hatch.inventory.get(0).item);
		}
		assertSame(LibVulpesBlocks.blockCreativeInputPlug, block(vent.func_177984_a()));
		assertSame(Blocks.field_150451_bX, block(vent.func_177977_b()));
		assertTrue(data().isMainStationBuilt());
		assertAt(alice, -2, station);
		assertEquals(400, graceUntil(alice));

		// Clearing one corner shows whether bob's login rebuilds the box: he must still reach the
		// station while the corner stays air.
		server.func_71218_a(-2).func_180501_a(box, Blocks.field_150350_a, 3);
		assertAt(login("bob"), -2, station);
		assertSame("no rebuild for the second player", Blocks.field_150350_a, block(box));
	}

	/**
	 * The structure holds one redstone block at (0,1,0). With a Y offset of 3 the origin is
	 * station+(0,3,0), so the block lands at station+(0,4,0) and no box is built. A file that is
	 * not gzip NBT makes the second run fall back to the glass box.
	 */
	@Test
	public void schematicIsPlacedAtOffsetOriginAndUnreadableOneFallsBack() throws Exception {
		File runDir = folder.newFolder();
		NBTTagCompound nbt = new NBTTagCompound();
		NBTTagCompound state = new NBTTagCompound();
		state.func_74778_a("Name", "minecraft:redstone_block");
		NBTTagCompound block = new NBTTagCompound();
		block.func_74782_a("pos", list(0, 1, 0));
		nbt.func_74782_a("size", list(1, 2, 1));
		nbt.func_74782_a("palette", list(state));
		nbt.func_74782_a("blocks", list(block));
		try (FileOutputStream out = new FileOutputStream(schematic(runDir))) {
			CompressedStreamTools.writeCompressed(nbt, out);
		}
		start(runDir, "I:stationOffsetY=3");
		login("alice");
		BlockPos origin = data().getMainStationPos().func_177982_a(0, 3, 0);
		assertSame(Blocks.field_150451_bX, block(origin.func_177984_a()));
		assertSame("no fallback box", Blocks.field_150350_a, block(origin.func_177982_a(-2, -1, -2)));

		runDir = folder.newFolder();
		Files.write(schematic(runDir).toPath(), "not a structure".getBytes(StandardCharsets.UTF_8));
		start(runDir);
		login("alice");
		assertSame(Blocks.field_150359_w, block(data().getMainStationPos().func_177982_a(-2, -1, -2)));
	}

	/**
	 * Makes the folder itself, because the file is written before any start.
	 */
	private static File schematic(File runDir) {
		File schematic = new File(runDir, "config/arskyblock/schematics/skyblock.nbt");
		schematic.getParentFile().mkdirs();
		return schematic;
	}

	private static NBTTagList list(Object... tags) {
		NBTTagList list = new NBTTagList();
		list.tags.addAll(java.util.Arrays.asList(tags));
		return list;
	}

	/**
	 * New players get their own station, distinct from the main one, and a chip with stationId 2
	 * in slot 0. Bob is made and his 36 slots filled before his login, so his chip is dropped in
	 * the overworld instead. All three stations get the box.
	 */
	@Test
	public void perPlayerStationGivesOwnStationAndChipDroppedWhenInventoryFull() throws Exception {
		start(folder.newFolder(), "B:newPlayersHaveNewSpaceStations=true");
		EntityPlayerMP alice = login("alice");
		BlockPos own = data().getPlayerStation(alice.func_110124_au());
		assertNotNull(own);
		assertNotEquals(data().getMainStationPos(), own);
		assertAt(alice, -2, own);
		ItemStack chip = alice.field_71071_by.stacks.get(0);
		assertSame(AdvancedRocketryItems.itemSpaceStationChip, chip.item);
		assertEquals("the second station registered", 2, chip.tag.func_74762_e("stationId"));

		EntityPlayerMP bob = server.getPlayer("bob");
		// Loops until the inventory refuses a stack.
		while (bob.field_71071_by.func_70441_a(new ItemStack(AdvancedRocketryItems.itemCarbonScrubberCartridge))) {
		}
		login("bob");
		assertSame(AdvancedRocketryItems.itemSpaceStationChip, server.func_71218_a(0).droppedItems.get(0).item);
		for (BlockPos pos : new BlockPos[] {own, data().getMainStationPos(), data().getPlayerStation(bob.func_110124_au())}) {
			assertSame(Blocks.field_150359_w, block(pos.func_177982_a(-2, -1, -2)));
		}
	}

	/**
	 * Respawn goes to the main station, not the player's own, and renews grace from the current
	 * time: 500 plus 400 gives 900.
	 */
	@Test
	public void respawnSendsPlayerToMainStationWithGrace() throws Exception {
		start(folder.newFolder(), "B:newPlayersHaveNewSpaceStations=true");
		EntityPlayerMP alice = login("alice");
		server.run("tick 500");
		server.run("respawn alice");
		assertAt(alice, -2, data().getMainStationPos());
		assertEquals(900, graceUntil(alice));
	}

	/**
	 * Grace cancels vacuum ticks and zeroes vacuum and low-oxygen damage, but not fall damage. It
	 * still holds at time 400 and lapses at 401, which removes the key. Bob loses his grace on
	 * breathable air. Carol joins at 401 (grace until 801), takes full vacuum damage at 802, and
	 * that hurt clears her key.
	 */
	@Test
	public void graceCancelsVacuumAndLowOxygenOnlyWithinWindow() throws Exception {
		start(folder.newFolder());
		EntityPlayerMP alice = login("alice");
		assertTrue(server.run("air alice vacuum").endsWith("was cancelled"));
		assertEquals("alice took 0.0 vacuum damage", server.run("hurt alice vacuum 4"));
		assertEquals("alice took 0.0 lowoxygen damage", server.run("hurt alice lowoxygen 4"));
		assertEquals("alice took 4.0 fall damage", server.run("hurt alice fall 4"));
		server.run("tick 400");
		assertTrue(server.run("air alice vacuum").endsWith("was cancelled"));
		server.run("tick 1");
		assertTrue(server.run("air alice vacuum").endsWith("went through"));
		assertEquals("expired grace is removed", 0, graceUntil(alice));

		EntityPlayerMP bob = login("bob");
		assertTrue(server.run("air bob breathable").endsWith("went through"));
		assertEquals("breathable air ends the grace", 0, graceUntil(bob));
		assertTrue(server.run("air bob vacuum").endsWith("went through"));

		EntityPlayerMP carol = login("carol");
		server.run("tick 401");
		assertEquals("carol took 4.0 vacuum damage", server.run("hurt carol vacuum 4"));
		assertEquals(0, graceUntil(carol));
	}

	/**
	 * After saving and restarting on the same directory, the station position and built flag
	 * survive. The vent at station+(0,0,1) gets its first update on tick 21, not before.
	 */
	@Test
	public void restartKeepsStationAndReloadsVentsOnTwentyFirstTick() throws Exception {
		File runDir = start(folder.newFolder());
		login("alice");
		BlockPos station = data().getMainStationPos();
		server.save();

		start(runDir);
		assertEquals(station, data().getMainStationPos());
		assertTrue(data().isMainStationBuilt());
		TileOxygenVent vent = (TileOxygenVent) server.func_71218_a(-2).func_175625_s(station.func_177982_a(0, 0, 1));
		server.run("tick 20");
		assertEquals(0, vent.updates);
		server.run("tick 1");
		assertEquals(1, vent.updates);
	}
}

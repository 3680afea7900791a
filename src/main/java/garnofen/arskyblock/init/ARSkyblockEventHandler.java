/*
 * Sets up Advanced Rocketry space stations as the skyblock start. Loading dimension 0 registers a
 * main station and stores its spawn in ARSkyblockSavedData. A player's first login builds the main
 * structure if needed, from skyblock.nbt or a fallback box, can create a per-player station, and
 * teleports the player. Arrival and respawn set an oxygen grace deadline in the player's
 * PERSISTED_TAG compound, which the atmosphere and hurt handlers read to suppress suffocation.
 * When that world loads with the station already built, a countdown in pendingOxygenReloads,
 * advanced by world ticks, later refreshes the vents in the station area.
 */
package garnofen.arskyblock.init;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.minecraft.world.gen.structure.template.PlacementSettings;
import net.minecraft.world.gen.structure.template.Template;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

import zmaster587.advancedRocketry.api.ARConfiguration;
import zmaster587.advancedRocketry.api.AdvancedRocketryBlocks;
import zmaster587.advancedRocketry.api.AdvancedRocketryItems;
import zmaster587.advancedRocketry.api.event.AtmosphereEvent;
import zmaster587.advancedRocketry.atmosphere.AtmosphereHandler;
import zmaster587.advancedRocketry.dimension.DimensionManager;
import zmaster587.advancedRocketry.item.ItemStationChip;
import zmaster587.advancedRocketry.stations.SpaceObjectManager;
import zmaster587.advancedRocketry.stations.SpaceStationObject;
import zmaster587.advancedRocketry.tile.atmosphere.TileOxygenVent;
import zmaster587.libVulpes.api.LibVulpesBlocks;
import zmaster587.libVulpes.tile.multiblock.hatch.TileInventoryHatch;

public class ARSkyblockEventHandler {
	private static final String PERSISTED_TAG = "PlayerPersisted";
	private static final String FIRST_JOIN_TAG = "arskyblock.firstJoin";
	private static final String OXYGEN_GRACE_TAG = "arskyblock.oxygenGraceUntil";
	/**
	 * 20 * 20 = 400, added to the value of func_82737_E when a grace deadline is set.
	 */
	private static final int OXYGEN_GRACE_DURATION = 20 * 20;
	private static final int OXYGEN_VENT_RELOAD_DELAY_TICKS = 20;
	private static final org.apache.logging.log4j.Logger LOGGER = org.apache.logging.log4j.LogManager.getLogger("ARSkyblockEventHandler");
	/**
	 * Maps a dimension id to the ticks left before that dimension's vents are refreshed. It is
	 * kept only in memory in this handler instance, and queuing the same dimension again restarts
	 * its count.
	 */
	private final Map<Integer, Integer> pendingOxygenReloads = new HashMap<>();

	public static void register() {
		// Only one instance is registered, so pendingOxygenReloads is shared by every event this
		// class handles.
		MinecraftForge.EVENT_BUS.register(new ARSkyblockEventHandler());
	}

	@SubscribeEvent
	public void onWorldLoad(WorldEvent.Load event) {
		if (event.getWorld().field_72995_K || !(event.getWorld() instanceof WorldServer)) {
			return;
		}

		WorldServer world = (WorldServer) event.getWorld();
		if (world.field_73011_w.getDimension() != 0) {
			return;
		}

		if (!ARSkyblockConfig.enableSkyblock) {
			return;
		}

		// A station that is booked but not yet built takes neither branch and waits for a player
		// login to place its blocks.
		ARSkyblockSavedData data = ARSkyblockSavedData.get(world);
		if (!data.hasMainStation()) {
			SpaceStationObject station = createSpaceStation(world);
			if (station != null) {
				BlockPos stationSpawn = new BlockPos(
						station.getSpawnLocation().x,
						station.getSpawnLocation().y,
						station.getSpawnLocation().z
				);
				data.setMainStationPos(stationSpawn);
				// Only the spawn is booked here; built stays false so that the first login
				// reaching the build step places the blocks.
				data.setMainStationBuilt(false);
			}
		} else if (data.isMainStationBuilt()) {
			// The reload is not done immediately but queued under the space dimension's ID, where
			// the station was built, and handled by that world's tick handler.
			queueOxygenReload(ARConfiguration.getCurrentConfig().spaceDimId);
		}
	}

	@SubscribeEvent
	public void onWorldTick(TickEvent.WorldTickEvent event) {
		// The count advances only in the END phase and only on server worlds, so each server tick
		// lowers it once.
		if (event.phase != TickEvent.Phase.END || event.world.field_72995_K || !(event.world instanceof WorldServer)) {
			return;
		}
		int dimension = event.world.field_73011_w.getDimension();
		Integer ticksRemaining = pendingOxygenReloads.get(dimension);
		if (ticksRemaining == null) {
			return;
		}
		// Trace: queued at 20, the entry reads 20, 19, … 1 and is rewritten one lower each tick,
		// and the tick that reads 0 removes it and refreshes, so the refresh lands on the 21st
		// END-phase tick of that dimension.
		if (ticksRemaining > 0) {
			pendingOxygenReloads.put(dimension, ticksRemaining - 1);
			return;
		}

		// The entry is removed before the checks below, so a world without a built station drops
		// the request and does not retry.
		pendingOxygenReloads.remove(dimension);
		ARSkyblockSavedData data = ARSkyblockSavedData.get(event.world);
		if (data == null || !data.isMainStationBuilt()) {
			return;
		}
		reloadOxygenVentsForStation((WorldServer) event.world, data.getMainStationPos());
	}

	@SubscribeEvent
	public void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
		if (event.player.field_70170_p.field_72995_K || !(event.player instanceof EntityPlayerMP)) {
			return;
		}

		EntityPlayerMP player = (EntityPlayerMP) event.player;
		NBTTagCompound persistent = player.getEntityData().func_74775_l(PERSISTED_TAG);
		// The flag is written before the station lookup. A player who logs in while no main
		// station is booked is therefore treated as returning on every later login.
		if (!persistent.func_74767_n(FIRST_JOIN_TAG)) {
			persistent.func_74757_a(FIRST_JOIN_TAG, true);
			player.getEntityData().func_74782_a(PERSISTED_TAG, persistent);

			ARSkyblockSavedData data = ARSkyblockSavedData.get(player.func_71121_q());
			if (data == null || !data.hasMainStation()) {
				return;
			}

			// spawnPos stays null if no per-player station comes back, and then nothing is built
			// and the player is not moved.
			BlockPos spawnPos;
			// An existing per-player station is reused. Otherwise a new one is registered and built,
			// and its chip is given to the player.
			if (ARSkyblockConfig.newPlayersHaveNewSpaceStations) {
				spawnPos = data.getPlayerStation(player.func_110124_au());
				if (spawnPos == null) {
					SpaceStationObject station = createSpaceStation(player.func_71121_q());
					if (station != null) {
						BlockPos stationSpawn = new BlockPos(station.getSpawnLocation().x, station.getSpawnLocation().y, station.getSpawnLocation().z);
						data.addPlayerStation(player.func_110124_au(), stationSpawn);
						buildStationStructure(player, stationSpawn);
						givePlayerStationChip(player, station);
						spawnPos = stationSpawn;
					}
				}
			} else {
				spawnPos = data.getMainStationPos();
			}

			// Whichever station the player is sent to, the main station's blocks are placed the
			// first time any player reaches this point, and the built flag keeps later logins from
			// placing them again.
			if (spawnPos != null) {
				if (!data.isMainStationBuilt()) {
					buildStationStructure(player, data.getMainStationPos());
					data.setMainStationBuilt(true);
				}
				// Grace is set before the teleport, so the deadline already exists when the player
				// arrives at the station.
				grantOxygenGrace(player);
				teleportPlayerToStation(player, spawnPos);
			}
		} else if (player.field_70170_p.field_73011_w.getDimension() == ARConfiguration.getCurrentConfig().spaceDimId) {
			grantOxygenGrace(player);
		}
	}

	@SubscribeEvent
	public void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
		if (event.player.field_70170_p.field_72995_K || !(event.player instanceof EntityPlayerMP)) {
			return;
		}

		EntityPlayerMP player = (EntityPlayerMP) event.player;
		ARSkyblockSavedData data = ARSkyblockSavedData.get(player.func_71121_q());
		if (data == null || !data.hasMainStation()) {
			return;
		}

		// Respawns always go to the main station's spawn, whatever the per-player setting is.
		BlockPos stationSpawn = data.getMainStationPos();
		if (stationSpawn != null) {
			grantOxygenGrace(player);
			teleportPlayerToStation(player, stationSpawn);
		}
	}

	@SubscribeEvent
	public void onAtmosphereTick(AtmosphereEvent.AtmosphereTickEvent event) {
		if (!(event.getEntity() instanceof EntityPlayerMP)) {
			return;
		}
		EntityPlayerMP player = (EntityPlayerMP) event.getEntity();
		NBTTagCompound persistent = player.getEntityData().func_74775_l(PERSISTED_TAG);
		// Without the tag the player has no grace, and the event goes ahead untouched.
		if (!persistent.func_74764_b(OXYGEN_GRACE_TAG)) {
			return;
		}
		long until = persistent.func_74763_f(OXYGEN_GRACE_TAG);
		// Example: grace set at time 1000 gives a deadline of 1400. Unbreathable ticks up to and
		// including 1400 are cancelled, and the tag is removed at 1401. A breathable tick during
		// grace also falls through and removes the tag, which ends the grace early.
		if (player.field_70170_p.func_82737_E() <= until && !event.atmosphere.isBreathable()) {
			event.setCanceled(true);
			return;
		}
		if (until > 0L) {
			persistent.func_82580_o(OXYGEN_GRACE_TAG);
			player.getEntityData().func_74782_a(PERSISTED_TAG, persistent);
		}
	}

	@SubscribeEvent
	public void onLivingHurt(LivingHurtEvent event) {
		if (!(event.getEntityLiving() instanceof EntityPlayerMP)) {
			return;
		}
		// Only the two damage sources held by AtmosphereHandler are affected; the grace never
		// reduces any other damage.
		if (!isAtmosphereDamage(event.getSource())) {
			return;
		}
		EntityPlayerMP player = (EntityPlayerMP) event.getEntityLiving();
		NBTTagCompound persistent = player.getEntityData().func_74775_l(PERSISTED_TAG);
		if (!persistent.func_74764_b(OXYGEN_GRACE_TAG)) {
			return;
		}
		long until = persistent.func_74763_f(OXYGEN_GRACE_TAG);
		// Inside the deadline the hit is both cancelled and set to 0. The first qualifying hit
		// after the deadline removes the tag.
		if (player.field_70170_p.func_82737_E() <= until) {
			event.setCanceled(true);
			event.setAmount(0f);
			return;
		}
		persistent.func_82580_o(OXYGEN_GRACE_TAG);
		player.getEntityData().func_74782_a(PERSISTED_TAG, persistent);
	}

	private void grantOxygenGrace(EntityPlayerMP player) {
		NBTTagCompound persistent = player.getEntityData().func_74775_l(PERSISTED_TAG);
		// Overwrites any earlier deadline, so each arrival restarts the full period and does not
		// add to what is left.
		persistent.func_74772_a(OXYGEN_GRACE_TAG, player.field_70170_p.func_82737_E() + OXYGEN_GRACE_DURATION);
		player.getEntityData().func_74782_a(PERSISTED_TAG, persistent);
	}

	private void queueOxygenReload(int dimension) {
		// Writing the full delay resets any countdown already running for that dimension.
		pendingOxygenReloads.put(dimension, OXYGEN_VENT_RELOAD_DELAY_TICKS);
	}

	private boolean isAtmosphereDamage(DamageSource source) {
		// Compares by identity with the shared DamageSource instances held by AtmosphereHandler.
		return source == AtmosphereHandler.lowOxygenDamage || source == AtmosphereHandler.vacuumDamage;
	}

	private void teleportPlayerToStation(EntityPlayerMP player, BlockPos stationPos) {
		int spaceDim = ARConfiguration.getCurrentConfig().spaceDimId;
		// Outside the space dimension the move goes through changeDimension with a BasicTeleporter
		// made for the target. Inside it, the position is set directly with 0.5 added to x and z,
		// so (10, 64, -3) becomes (10.5, 64, -2.5), the centre of that block cell.
		if (player.field_70170_p.field_73011_w.getDimension() != spaceDim) {
			player.changeDimension(spaceDim, new BasicTeleporter(stationPos));
		} else {
			player.func_70634_a(stationPos.func_177958_n() + 0.5D, stationPos.func_177956_o(), stationPos.func_177952_p() + 0.5D);
		}
		player.func_180473_a(stationPos, false);
	}

	private SpaceStationObject createSpaceStation(WorldServer world) {
		SpaceStationObject station = new SpaceStationObject();
		// beginTransition(0L) is called before registration, and the spawn location is read only
		// after registerSpaceObject has run.
		station.beginTransition(0L);

		int orbitDim = ARSkyblockConfig.orbitingPlanetId;
		// An orbitingPlanetId that DimensionManager has no properties for is replaced by the
		// overworld's id.
		if (DimensionManager.getInstance().getDimensionProperties(orbitDim) == null) {
			orbitDim = DimensionManager.overworldProperties.getId();
		}

		SpaceObjectManager.getSpaceManager().registerSpaceObject(station, orbitDim);
		BlockPos stationSpawn = new BlockPos(station.getSpawnLocation().x, station.getSpawnLocation().y, station.getSpawnLocation().z);
		LOGGER.info("ARSkyblock created station spawn at {}", stationSpawn);
		LOGGER.info("Booking station spawn at {} and deferring structure build until player login.", stationSpawn);
		LOGGER.info("Spawned Advanced Rocketry station at: " + stationSpawn);
		return station;
	}

	private void givePlayerStationChip(EntityPlayerMP player, SpaceStationObject station) {
		ItemStack chip = new ItemStack(AdvancedRocketryItems.itemSpaceStationChip);
		// The chip carries the station's id, which ties the item to this station.
		ItemStationChip.setUUID(chip, station.getId());
		// If func_70441_a reports that the stack was not added, the chip is passed to func_71019_a
		// instead.
		if (!player.field_71071_by.func_70441_a(chip)) {
			player.func_71019_a(chip, false);
		}
	}

	private void buildStationStructure(EntityPlayerMP player, BlockPos stationSpawn) {
		int spaceDim = ARConfiguration.getCurrentConfig().spaceDimId;
		// The space world is fetched through the server, so the build works for a player in any
		// dimension. If that world is not loaded, nothing is placed.
		WorldServer spaceWorld = player.func_184102_h().func_71218_a(spaceDim);
		if (spaceWorld == null) {
			LOGGER.warn("Space world {} not loaded when trying to build station.", spaceDim);
			return;
		}

		// The config offsets move the structure origin away from the station spawn; with offsets
		// (0, 0, 0) the origin is the spawn itself.
		BlockPos structurePos = stationSpawn.func_177982_a(ARSkyblockConfig.stationOffsetX, ARSkyblockConfig.stationOffsetY, ARSkyblockConfig.stationOffsetZ);
		LOGGER.info("Building station structure for owner at {} in dim {}", structurePos, spaceDim);
		placeStationStructure(spaceWorld, structurePos);
	}

	private void reloadOxygenVentsForStation(WorldServer world, BlockPos stationSpawn) {
		if (stationSpawn == null) {
			return;
		}
		BlockPos structurePos = stationSpawn.func_177982_a(ARSkyblockConfig.stationOffsetX, ARSkyblockConfig.stationOffsetY, ARSkyblockConfig.stationOffsetZ);
		// The size comes from reading skyblock.nbt again. Without it, a 5x5x5 box starting at
		// structurePos is scanned.
		BlockPos schematicSize = getSchematicSize();
		if (schematicSize != null) {
			reloadOxygenVentsNearStructure(world, structurePos, schematicSize);
		} else {
			reloadOxygenVentsNearStructure(world, structurePos, new BlockPos(5, 5, 5));
		}
	}

	private void placeStationStructure(WorldServer world, BlockPos origin) {
		// A non-null size means the template was placed, and that same size bounds the vent scan.
		BlockPos schematicSize = placeSchematic(world, origin);
		if (schematicSize != null) {
			activateOxygenVentsNearStructure(world, origin, schematicSize);
			return;
		}

		// The shift of (-2, -1, -2) puts the structure position at box cell (2, 1, 2), the
		// interior centre column one above the floor. For example, a structure position of (0, 64,
		// 0) gives a box from (-2, 63, -2) to (2, 67, 2).
		BlockPos fallbackOrigin = origin.func_177982_a(-2, -1, -2);
		placeFallback(world, fallbackOrigin);
		activateOxygenVentsNearStructure(world, fallbackOrigin, new BlockPos(5, 5, 5));
	}

	private BlockPos placeSchematic(WorldServer world, BlockPos origin) {
		java.io.File schematicFile = ARSkyblockConfig.getSchematicFile();
		// A missing file, unreadable NBT or an IOException each return null, which makes
		// placeStationStructure build the fallback box instead.
		if (!schematicFile.exists()) {
			LOGGER.info("No schematic found at {}. Falling back to manual placement.", schematicFile.getAbsolutePath());
			return null;
		}

		try {
			NBTTagCompound nbt = loadSchematicNBT(schematicFile);
			if (nbt == null) {
				LOGGER.warn("Schematic {} could not be read as NBT.", schematicFile.getAbsolutePath());
				return null;
			}

			Template template = new Template();
			// The template is filled from the NBT and placed with its corner at origin, and its
			// size is read afterwards to bound the vent scan.
			template.func_186256_b(nbt);
			PlacementSettings settings = new PlacementSettings()
					.func_186222_a(true);
			template.func_186253_b(world, origin, settings);
			BlockPos schematicSize = template.func_186259_a();
			LOGGER.info("Placed schematic structure at {} in dim {} with size {}", origin, world.field_73011_w.getDimension(), schematicSize);
			return schematicSize;
		} catch (java.io.IOException e) {
			LOGGER.error("Failed to load schematic {}: {}", schematicFile.getAbsolutePath(), e.getMessage());
			return null;
		}
	}

	/**
	 * Repeats the read that placeSchematic does, without placing anything, so that the delayed
	 * vent refresh knows the area to scan.
	 */
	private BlockPos getSchematicSize() {
		java.io.File schematicFile = ARSkyblockConfig.getSchematicFile();
		if (!schematicFile.exists()) {
			return null;
		}
		try {
			NBTTagCompound nbt = loadSchematicNBT(schematicFile);
			if (nbt == null) {
				return null;
			}
			Template template = new Template();
			template.func_186256_b(nbt);
			return template.func_186259_a();
		} catch (java.io.IOException e) {
			LOGGER.error("Failed to read schematic size from {}: {}", schematicFile.getAbsolutePath(), e.getMessage());
			return null;
		}
	}

	// Tries the file as compressed NBT first, then as uncompressed NBT.
	private NBTTagCompound loadSchematicNBT(java.io.File file) throws java.io.IOException {
		// Each attempt opens its own stream because the first read has already consumed the file.
		// An IOException from the second attempt propagates to the caller, which logs it and
		// returns null.
		try (java.io.DataInputStream input = new java.io.DataInputStream(new java.io.FileInputStream(file))) {
			return net.minecraft.nbt.CompressedStreamTools.func_74796_a(input);
		} catch (java.io.IOException ex) {
			try (java.io.DataInputStream input = new java.io.DataInputStream(new java.io.FileInputStream(file))) {
				return net.minecraft.nbt.CompressedStreamTools.func_74794_a(input);
			}
		}
	}

	private void placeFallback(WorldServer world, BlockPos origin) {
		LOGGER.info("Building fallback box from {} to {} in dim {}", origin, origin.func_177982_a(4, 4, 4), world.field_73011_w.getDimension());
		int placedBlocks = 0;
		int unchangedBlocks = 0;
		// Walks all 125 cells of the 5x5x5 box. The 98 cells with any coordinate at 0 or 4 form
		// the shell and get the field_150359_w state, and the inner 27 get the field_150350_a
		// state. Cells already in their target state are only counted, not rewritten.
		for (int x = 0; x < 5; x++) {
			for (int y = 0; y < 5; y++) {
				for (int z = 0; z < 5; z++) {
					BlockPos pos = origin.func_177982_a(x, y, z);
					IBlockState targetState;
					if (x == 0 || x == 4 || y == 0 || y == 4 || z == 0 || z == 4) {
						targetState = net.minecraft.init.Blocks.field_150359_w.func_176223_P();
					} else {
						targetState = net.minecraft.init.Blocks.field_150350_a.func_176223_P();
					}
					IBlockState currentState = world.func_180495_p(pos);
					if (currentState.equals(targetState)) {
						unchangedBlocks++;
						continue;
					}
					// A false result from func_180501_a is logged, and that cell is counted
					// neither as placed nor as unchanged.
					if (world.func_180501_a(pos, targetState, 3)) {
						placedBlocks++;
					} else {
						LOGGER.warn("Failed to place block {} at {} (current {}).", targetState, pos, currentState);
					}
				}
			}
		}

		// Offsets are relative to the box origin: the vent sits at (2, 1, 3), and the scrubbers
		// one cell to either side along x at (1, 1, 3) and (3, 1, 3), all inside the interior.
		BlockPos oxygenVentPos = origin.func_177982_a(2, 1, 3);
		BlockPos scrubberLeft = oxygenVentPos.func_177982_a(-1, 0, 0);
		BlockPos scrubberRight = oxygenVentPos.func_177982_a(1, 0, 0);

		placedBlocks += placeFallbackBlock(world, oxygenVentPos, AdvancedRocketryBlocks.blockOxygenVent, "oxygen vent");
		placedBlocks += placeFallbackBlock(world, scrubberLeft, AdvancedRocketryBlocks.blockCO2Scrubber, "CO2 scrubber left");
		placedBlocks += placeFallbackBlock(world, scrubberRight, AdvancedRocketryBlocks.blockCO2Scrubber, "CO2 scrubber right");

		placedBlocks += placeFallbackBlock(world, oxygenVentPos.func_177984_a(), LibVulpesBlocks.blockCreativeInputPlug, "solar panel");
		placedBlocks += placeFallbackBlock(world, oxygenVentPos.func_177977_b(), net.minecraft.init.Blocks.field_150451_bX, "redstone block");

		// Cartridges are added only after the scrubbers are placed, because each one needs the
		// tile entity at the scrubber's position.
		placeCarbonCartridge(world, scrubberLeft);
		placeCarbonCartridge(world, scrubberRight);

		LOGGER.info("Fallback structure placement complete: {} placed, {} unchanged", placedBlocks, unchangedBlocks);
	}

	/**
	 * Returns 1 or 0 so the caller can add it to placedBlocks. A null block reference, a state
	 * that already matches or a failed set each give 0.
	 */
	private int placeFallbackBlock(WorldServer world, BlockPos pos, net.minecraft.block.Block block, String name) {
		if (block == null) {
			LOGGER.warn("Advanced Rocketry {} block reference is null", name);
			return 0;
		}
		IBlockState targetState = block.func_176223_P();
		IBlockState currentState = world.func_180495_p(pos);
		if (currentState.equals(targetState)) {
			return 0;
		}
		if (world.func_180501_a(pos, targetState, 3)) {
			return 1;
		}
		LOGGER.warn("Failed to place {} at {} (current {}).", name, pos, currentState);
		return 0;
	}

	private void placeCarbonCartridge(WorldServer world, BlockPos scrubberPos) {
		net.minecraft.tileentity.TileEntity tile = world.func_175625_s(scrubberPos);
		// Only a TileInventoryHatch gets the cartridge, always in slot 0, replacing what was
		// there; any other tile, or none, is skipped.
		if (tile instanceof TileInventoryHatch) {
			TileInventoryHatch hatch = (TileInventoryHatch) tile;
			hatch.func_70299_a(0, new ItemStack(AdvancedRocketryItems.itemCarbonScrubberCartridge));
		}
	}

	private void activateOxygenVentsNearStructure(WorldServer world, BlockPos origin, BlockPos size) {
		// The first activation after placement uses the same scan as the delayed refresh.
		reloadOxygenVentsNearStructure(world, origin, size);
	}

	private void reloadOxygenVentsNearStructure(WorldServer world, BlockPos origin, BlockPos size) {
		// Scans the half-open box from origin to origin + size on each axis, so a size of (5, 5,
		// 5) visits 125 positions.
		for (int x = origin.func_177958_n(); x < origin.func_177958_n() + size.func_177958_n(); x++) {
			for (int y = origin.func_177956_o(); y < origin.func_177956_o() + size.func_177956_o(); y++) {
				for (int z = origin.func_177952_p(); z < origin.func_177952_p() + size.func_177952_p(); z++) {
					BlockPos pos = new BlockPos(x, y, z);
					// Both the block and its tile entity must match before the vent is touched.
					if (world.func_180495_p(pos).func_177230_c() == AdvancedRocketryBlocks.blockOxygenVent) {
						net.minecraft.tileentity.TileEntity tile = world.func_175625_s(pos);
						if (tile instanceof TileOxygenVent) {
							TileOxygenVent vent = (TileOxygenVent) tile;
							// Each vent is handled as if a neighbour had changed and is then
							// ticked once, and func_184138_a is called with the same state as old
							// and new, with flag 3.
							vent.onAdjacentBlockUpdated();
							vent.func_73660_a();
							world.func_184138_a(pos, world.func_180495_p(pos), world.func_180495_p(pos), 3);
							LOGGER.info("Reloaded oxygen vent at {}.", pos);
						}
					}
				}
			}
		}
	}
}

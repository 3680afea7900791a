// Stand-in for Minecraft 1.12.2's dedicated server with Forge: loads the @Mod class named on its
// command line as FML does, opens the overworld and the space dimension from RUN/world, posts their
// loads and takes console commands (see the README). It does the host's part and no more.
package net.minecraft.server;

import java.io.*;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.core.config.Configurator;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.minecraft.world.storage.MapStorage;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.eventhandler.EventBus;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import zmaster587.advancedRocketry.api.ARConfiguration;
import zmaster587.advancedRocketry.api.AdvancedRocketryBlocks;
import zmaster587.advancedRocketry.api.event.AtmosphereEvent;
import zmaster587.advancedRocketry.atmosphere.AtmosphereHandler;
import zmaster587.advancedRocketry.stations.SpaceObjectManager;
import zmaster587.libVulpes.api.LibVulpesBlocks;

public class MinecraftServer {
	public static final Logger LOGGER = LogManager.getLogger("Server");
	private static final BlockPos WORLD_SPAWN = new BlockPos(0, 64, 0);
	private static final String COMMANDS = "Commands: login NAME, respawn NAME, air NAME breathable|vacuum, "
			+ "hurt NAME vacuum|lowoxygen|fall AMOUNT, tick N, player NAME, block DIM X Y Z, stop";
	public final MapStorage mapStorage;
	public final Map<String, EntityPlayerMP> players = new LinkedHashMap<>();
	private final Map<Integer, WorldServer> worlds = new LinkedHashMap<>();
	private final File levelFile;

	public static void main(String[] args) throws Exception {
		Configurator.setRootLevel(Level.INFO);
		MinecraftServer server = start(args[0], new File(args.length > 1 ? args[1] : "run"));
		System.out.println("Ready. " + COMMANDS);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
			try {
				System.out.println(line.trim().isEmpty() ? "" : server.run(line.trim()));
			} catch (RuntimeException e) {
				System.out.println("Could not run '" + line.trim() + "': " + e + ". " + COMMANDS);
			}
		}
		server.save();
		System.out.println("World saved. Stopping.");
	}

	/** Loads the mod, then opens the worlds of runDir/world and posts their loads, overworld first. */
	public static MinecraftServer start(String modClassName, File runDir) throws Exception {
		// Forge has one final EVENT_BUS for the whole game. Here each start makes a new one, so
		// handlers registered by an earlier start stop getting events.
		MinecraftForge.EVENT_BUS = new EventBus();
		// Loads the block classes, so that structure palettes and saved worlds find their blocks by name.
		Object[] blockRegistries = {Blocks.field_150350_a, AdvancedRocketryBlocks.blockOxygenVent, LibVulpesBlocks.blockCreativeInputPlug};
		Class<?> modClass = Class.forName(modClassName);
		Object mod = modClass.getDeclaredConstructor().newInstance();
		for (Field field : modClass.getDeclaredFields()) {
			Mod.Instance instance = field.getAnnotation(Mod.Instance.class);
			// A @Mod.Instance field is filled only when its value equals the mod id; FML also
			// fills one whose value is left empty.
			if (instance != null && instance.value().equals(modClass.getAnnotation(Mod.class).modid())) {
				field.set(null, mod);
			}
		}
		File configDir = new File(runDir, "config");
		configDir.mkdirs();
		// Only pre-init and post-init are sent. FML also sends construction, init and
		// server-starting events, so handlers for those never run here.
		for (Object event : new Object[] {new FMLPreInitializationEvent(configDir), new FMLPostInitializationEvent()}) {
			for (Method method : modClass.getMethods()) {
				if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					method.invoke(mod, event);
				}
			}
		}
		MinecraftServer server = new MinecraftServer(new File(runDir, "world"));
		for (WorldServer world : server.worlds.values()) {
			MinecraftForge.EVENT_BUS.post(new WorldEvent.Load(world));
		}
		return server;
	}

	private MinecraftServer(File worldDir) throws IOException {
		mapStorage = new MapStorage(new File(worldDir, "data"));
		levelFile = new File(worldDir, "level.dat");
		int spaceDim = ARConfiguration.getCurrentConfig().spaceDimId;
		worlds.put(0, new WorldServer(this, 0));
		worlds.put(spaceDim, new WorldServer(this, spaceDim));
		NBTTagCompound level = new NBTTagCompound();
		if (levelFile.exists()) {
			try (InputStream in = new FileInputStream(levelFile)) {
				level = CompressedStreamTools.func_74796_a(in);
			}
		}
		SpaceObjectManager.getSpaceManager().stationCount = level.func_74762_e("stations");
		for (Object worldTag : level.func_150295_c("worlds", 10).tags) {
			NBTTagCompound saved = (NBTTagCompound) worldTag;
			WorldServer world = worlds.get(saved.func_74762_e("dim"));
			world.time = saved.func_74763_f("time");
			for (Object block : saved.func_150295_c("blocks", 10).tags) {
				world.func_180501_a(readPos((NBTTagCompound) block), Block.byName(((NBTTagCompound) block).func_74779_i("name")), 3);
			}
		}
		for (Object playerTag : level.func_150295_c("players", 10).tags) {
			NBTTagCompound saved = (NBTTagCompound) playerTag;
			EntityPlayerMP player = new EntityPlayerMP(worlds.get(saved.func_74762_e("dim")), saved.func_74779_i("name"));
			player.func_70634_a((Double) saved.tags.get("x"), (Double) saved.tags.get("y"), (Double) saved.tags.get("z"));
			player.spawnPoint = saved.func_74764_b("spawn") ? readPos(saved.func_74775_l("spawn")) : null;
			player.getEntityData().tags.putAll(saved.func_74775_l("data").tags);
			players.put(player.name, player);
		}
	}

	/**
	 * Only dimension 0 and the space dimension exist. Any other id gives null, whereas Forge's
	 * getWorld loads the dimension on demand.
	 */
	public WorldServer func_71218_a(int dimension) {
		return worlds.get(dimension);
	}

	/** The player with this name; one that never joined is made at the overworld spawn. */
	public EntityPlayerMP getPlayer(String name) {
		return players.computeIfAbsent(name, n -> toWorldSpawn(new EntityPlayerMP(worlds.get(0), n)));
	}

	private EntityPlayerMP toWorldSpawn(EntityPlayerMP player) {
		player.field_70170_p = worlds.get(0);
		player.func_70634_a(WORLD_SPAWN.func_177958_n() + 0.5D, WORLD_SPAWN.func_177956_o(), WORLD_SPAWN.func_177952_p() + 0.5D);
		return player;
	}

	/** Runs one console command and returns what it printed. */
	public String run(String command) {
		String[] args = command.split("\\s+");
		EventBus bus = MinecraftForge.EVENT_BUS;
		EntityPlayerMP player = args[0].equals("login") ? getPlayer(args[1]) : args.length > 1 ? players.get(args[1]) : null;
		if (player == null && !args[0].equals("tick") && !args[0].equals("block")) {
			return args.length > 1 ? args[1] + " has never joined. " + COMMANDS : COMMANDS;
		}
		switch (args[0]) {
			case "login":
				bus.post(new PlayerEvent.PlayerLoggedInEvent(player));
				return player.name + " joined the game";
			case "respawn":
				// Moves the same player object to the overworld spawn regardless of its spawn
				// point. Minecraft builds a new player object on respawn and can place it at its
				// set spawn point.
				bus.post(new PlayerEvent.PlayerRespawnEvent(toWorldSpawn(player)));
				return player.name + " died and respawned";
			case "air":
				boolean breathable = args[2].equals("breathable");
				boolean canceled = bus.post(new AtmosphereEvent.AtmosphereTickEvent(player, new AtmosphereEvent.Atmosphere(breathable))).isCanceled();
				return "Atmosphere tick (" + args[2] + ") on " + player.name + (canceled ? " was cancelled" : " went through");
			case "hurt":
				DamageSource source = args[2].equals("vacuum") ? AtmosphereHandler.vacuumDamage
						: args[2].equals("lowoxygen") ? AtmosphereHandler.lowOxygenDamage : new DamageSource(args[2]);
				LivingHurtEvent hurt = bus.post(new LivingHurtEvent(player, source, Float.parseFloat(args[3])));
				return player.name + " took " + (hurt.isCanceled() ? 0f : hurt.getAmount()) + " " + args[2] + " damage";
			case "tick":
				for (int i = Integer.parseInt(args[1]); i > 0; i--) {
					for (WorldServer world : worlds.values()) {
						world.time++;
						// Posts only the END phase; Forge also posts a START-phase WorldTickEvent
						// before each world ticks.
						bus.post(new TickEvent.WorldTickEvent(TickEvent.Phase.END, world));
					}
				}
				return "World time is now " + worlds.get(0).time;
			case "player":
				return player.name + ": dimension " + player.field_70170_p.field_73011_w.getDimension() + ", position " + player.x + " " + player.y
						+ " " + player.z + ", spawn point " + player.spawnPoint + ", custom NBT " + player.getEntityData() + ", inventory "
						+ player.field_71071_by;
			case "block":
				WorldServer world = worlds.get(Integer.parseInt(args[1]));
				BlockPos pos = new BlockPos(Integer.parseInt(args[2]), Integer.parseInt(args[3]), Integer.parseInt(args[4]));
				TileEntity tile = world.func_175625_s(pos);
				return "Dimension " + args[1] + " " + pos + ": " + world.func_180495_p(pos) + (tile == null ? "" : ", " + tile);
			default:
				return "Unknown command. " + COMMANDS;
		}
	}

	/** Saves the saved data, the worlds' blocks and time, and where each player is, with its custom NBT. */
	public void save() throws IOException {
		mapStorage.save();
		NBTTagCompound level = new NBTTagCompound();
		level.func_74768_a("stations", SpaceObjectManager.getSpaceManager().stationCount);
		NBTTagList worldTags = new NBTTagList();
		for (WorldServer world : worlds.values()) {
			NBTTagCompound saved = new NBTTagCompound();
			saved.func_74768_a("dim", world.field_73011_w.getDimension());
			saved.func_74772_a("time", world.time);
			NBTTagList blocks = new NBTTagList();
			world.blocks.forEach((pos, block) -> {
				NBTTagCompound tag = writePos(pos);
				tag.func_74778_a("name", block.name);
				blocks.func_74742_a(tag);
			});
			saved.func_74782_a("blocks", blocks);
			worldTags.func_74742_a(saved);
		}
		level.func_74782_a("worlds", worldTags);
		NBTTagList playerTags = new NBTTagList();
		for (EntityPlayerMP player : players.values()) {
			NBTTagCompound saved = new NBTTagCompound();
			saved.func_74778_a("name", player.name);
			saved.func_74768_a("dim", player.field_70170_p.field_73011_w.getDimension());
			saved.tags.put("x", player.x);
			saved.tags.put("y", player.y);
			saved.tags.put("z", player.z);
			if (player.spawnPoint != null) {
				saved.func_74782_a("spawn", writePos(player.spawnPoint));
			}
			saved.func_74782_a("data", player.getEntityData());
			playerTags.func_74742_a(saved);
		}
		level.func_74782_a("players", playerTags);
		levelFile.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(levelFile)) {
			CompressedStreamTools.writeCompressed(level, out);
		}
	}

	private static NBTTagCompound writePos(BlockPos pos) {
		NBTTagCompound tag = new NBTTagCompound();
		tag.func_74768_a("x", pos.func_177958_n());
		tag.func_74768_a("y", pos.func_177956_o());
		tag.func_74768_a("z", pos.func_177952_p());
		return tag;
	}

	private static BlockPos readPos(NBTTagCompound tag) {
		return new BlockPos(tag.func_74762_e("x"), tag.func_74762_e("y"), tag.func_74762_e("z"));
	}
}

/*
 * Reads the mod's settings from settings.cfg, in an arskyblock subfolder of the given config
 * directory, into public static fields that the event handler reads, and sets the schematic path
 * beside it. init must run before getSchematicFile, which returns null until then. The field
 * initialisers match the config defaults and hold only until init runs.
 */
package garnofen.arskyblock.init;

import net.minecraftforge.common.config.Configuration;

public class ARSkyblockConfig {
	public static boolean enableSkyblock = true;
	public static boolean newPlayersHaveNewSpaceStations = false;
	public static int stationOffsetX = 0;
	public static int stationOffsetY = 0;
	public static int stationOffsetZ = 0;
	public static int orbitingPlanetId = 0;
	public static java.io.File schematicFile;

	public static void init(java.io.File configDir) {
		java.io.File arskyConfigDir = new java.io.File(configDir, "arskyblock");
		arskyConfigDir.mkdirs();
		java.io.File configFile = new java.io.File(arskyConfigDir, "settings.cfg");
		Configuration config = new Configuration(configFile);
		try {
			config.load();
			enableSkyblock = config.getBoolean("enableSkyblock", "general", true,
					"If true, the skyblock station is automatically generated for new worlds.");
			newPlayersHaveNewSpaceStations = config.getBoolean("newPlayersHaveNewSpaceStations", "general", false,
					"If true, each new player gets their own station instead of sharing the main world spawn station.");
			// Forge's getInt clamps each offset into -1000..1000, so a stored 5000 is read as
			// 1000.
			stationOffsetX = config.getInt("stationOffsetX", "general", 0, -1000, 1000,
					"X offset from the world spawn position for the generated station.");
			stationOffsetY = config.getInt("stationOffsetY", "general", 0, -1000, 1000,
					"Y offset from the world spawn position for the generated station.");
			stationOffsetZ = config.getInt("stationOffsetZ", "general", 0, -1000, 1000,
					"Z offset from the world spawn position for the generated station.");
			orbitingPlanetId = config.getInt("orbitingPlanetId", "general", 0, Integer.MIN_VALUE, Integer.MAX_VALUE,
					"Default orbiting planet ID for the generated space station.");
		} finally {
			if (config.hasChanged()) {
				config.save();
			}
		}
		java.io.File schematicDir = new java.io.File(arskyConfigDir, "schematics");
		schematicDir.mkdirs();
		// Only the path is set here; whether skyblock.nbt exists is checked each time the handler
		// reads it.
		schematicFile = new java.io.File(schematicDir, "skyblock.nbt");
	}

	public static java.io.File getSchematicFile() {
		return schematicFile;
	}
}

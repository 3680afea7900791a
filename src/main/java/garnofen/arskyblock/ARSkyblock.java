/*
 * Forge entry point for the mod. During pre-initialization it loads the settings from the mod
 * configuration directory and then registers the event handler, so the static config values are
 * already in place when any handled event fires.
 */
package garnofen.arskyblock;

import garnofen.arskyblock.init.ARSkyblockConfig;
import garnofen.arskyblock.init.ARSkyblockEventHandler;
import garnofen.arskyblock.init.ModGlobals;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

/**
 * Square brackets around MCVERSION form a Forge version range that admits exactly that one
 * version.
 */
@Mod(
        modid = ModGlobals.MODID,
        name = ModGlobals.NAME,
        version = ModGlobals.VERSION,
        dependencies = ModGlobals.DEP_LIST,
        acceptedMinecraftVersions = "[" + ModGlobals.MCVERSION + "]"
)
public class ARSkyblock {
	@Mod.Instance(ModGlobals.MODID)
	public static ARSkyblock INSTANCE;

	@Mod.EventHandler
	public void preInit(FMLPreInitializationEvent event) {
		ARSkyblockConfig.init(event.getModConfigurationDirectory());
		ARSkyblockEventHandler.register();
	}

	@Mod.EventHandler
	public void postInit(FMLPostInitializationEvent event) {
	}
}

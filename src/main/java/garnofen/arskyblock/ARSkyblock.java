package garnofen.arskyblock;

import garnofen.arskyblock.init.ARSkyblockConfig;
import garnofen.arskyblock.init.ARSkyblockEventHandler;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

@Mod(
        modid = "arskyblock",
        name = "Advanced Rocketry Skyblock",
        version = "1.12.2-1.0.2",
        dependencies = "required-after:advancedrocketry@[1.12.2-2.0.0-17,);",
        acceptedMinecraftVersions = "[1.12.2]"
)
public class ARSkyblock {
	/**
	 * Forge fills this field with the loaded instance whose modid matches "arskyblock".
	 */
	@Mod.Instance("arskyblock")
	public static ARSkyblock INSTANCE;

	@Mod.EventHandler
	public void preInit(FMLPreInitializationEvent event) {
		// Load the config before registering the handler, because the handlers read its static
		// fields from the first world load onward.
		ARSkyblockConfig.init(event.getModConfigurationDirectory());
		ARSkyblockEventHandler.register();
	}

	@Mod.EventHandler
	public void postInit(FMLPostInitializationEvent event) {
	}
}

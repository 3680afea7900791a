// Stand-in for Advanced Rocketry's block references: the blocks the mod places.
package zmaster587.advancedRocketry.api;

import net.minecraft.block.Block;
import zmaster587.advancedRocketry.tile.atmosphere.TileOxygenVent;
import zmaster587.libVulpes.tile.multiblock.hatch.TileInventoryHatch;

public class AdvancedRocketryBlocks {
	public static final Block blockOxygenVent = new Block("advancedrocketry:oxygenvent", TileOxygenVent::new);
	public static final Block blockCO2Scrubber = new Block("advancedrocketry:co2scrubber", TileInventoryHatch::new);
}

// Stand-in for libVulpes' block references: the block the mod places.
package zmaster587.libVulpes.api;

import net.minecraft.block.Block;

public class LibVulpesBlocks {
	public static final Block blockCreativeInputPlug = new Block("libvulpes:creativeinputplug", null);
}

// Stand-in for Minecraft 1.12.2's Blocks: the blocks the mod places.
package net.minecraft.init;

import net.minecraft.block.Block;

public class Blocks {
	public static final Block field_150350_a = new Block("minecraft:air", null);
	public static final Block field_150359_w = new Block("minecraft:glass", null);
	public static final Block field_150451_bX = new Block("minecraft:redstone_block", null);
}

// Stand-in for Minecraft 1.12.2's Template: reads a structure file's size, palette and blocks and
// places the blocks. Block properties, tile entity data, entities and rotation are not handled.
package net.minecraft.world.gen.structure.template;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class Template {
	private BlockPos size = new BlockPos(0, 0, 0);
	private final Map<BlockPos, Block> blocks = new LinkedHashMap<>();

	public void func_186256_b(NBTTagCompound nbt) {
		size = readPos(nbt.func_150295_c("size", 3));
		List<Block> palette = new ArrayList<>();
		NBTTagList paletteTags = nbt.func_150295_c("palette", 10);
		for (int i = 0; i < paletteTags.func_74745_c(); i++) {
			palette.add(Block.byName(paletteTags.func_150305_b(i).func_74779_i("Name")));
		}
		blocks.clear();
		NBTTagList blockTags = nbt.func_150295_c("blocks", 10);
		for (int i = 0; i < blockTags.func_74745_c(); i++) {
			NBTTagCompound block = blockTags.func_150305_b(i);
			blocks.put(readPos(block.func_150295_c("pos", 3)), palette.get(block.func_74762_e("state")));
		}
	}

	private static BlockPos readPos(NBTTagList list) {
		int[] xyz = new int[3];
		for (int i = 0; i < 3 && i < list.tags.size(); i++) {
			xyz[i] = (Integer) list.tags.get(i);
		}
		return new BlockPos(xyz[0], xyz[1], xyz[2]);
	}

	public BlockPos func_186259_a() {
		return size;
	}

	/**
	 * Settings are ignored and the size is never checked, while the real class places nothing when
	 * any side of the size is below one.
	 */
	public void func_186253_b(World world, BlockPos pos, PlacementSettings settings) {
		for (Map.Entry<BlockPos, Block> block : blocks.entrySet()) {
			BlockPos at = block.getKey();
			world.func_180501_a(pos.func_177982_a(at.func_177958_n(), at.func_177956_o(), at.func_177952_p()), block.getValue(), 2);
		}
	}
}

// Stand-in for Minecraft 1.12.2's World: the blocks and tile entities that were set, the world
// time, the items dropped, and the save's shared MapStorage. No chunks, physics or lighting.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.storage.MapStorage;

public class World {
	public boolean field_72995_K;
	public final WorldProvider field_73011_w;
	public final MinecraftServer server;
	public long time;
	public final Map<BlockPos, Block> blocks = new HashMap<>();
	public final Map<BlockPos, TileEntity> tileEntities = new HashMap<>();
	public final List<ItemStack> droppedItems = new ArrayList<>();

	public World(MinecraftServer server, int dimension) {
		this.server = server;
		this.field_73011_w = new WorldProvider(dimension);
	}

	public long func_82737_E() {
		return time;
	}

	public IBlockState func_180495_p(BlockPos pos) {
		return blocks.getOrDefault(pos, Blocks.field_150350_a);
	}

	/**
	 * Flags are ignored and true is always returned; the real world refuses positions outside the
	 * build height.
	 */
	public boolean func_180501_a(BlockPos pos, IBlockState state, int flags) {
		Block block = state.func_177230_c();
		if (block == Blocks.field_150350_a) {
			blocks.remove(pos);
		} else {
			blocks.put(pos, block);
		}
		tileEntities.remove(pos);
		if (block.tileEntity != null) {
			tileEntities.put(pos, block.tileEntity.get());
		}
		return true;
	}

	public TileEntity func_175625_s(BlockPos pos) {
		return tileEntities.get(pos);
	}

	public void func_184138_a(BlockPos pos, IBlockState oldState, IBlockState newState, int flags) {
	}

	public MapStorage func_175693_T() {
		return server.mapStorage;
	}
}

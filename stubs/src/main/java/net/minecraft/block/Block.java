// Stand-in for Minecraft 1.12.2's Block: a named block with a single state (itself) and, for some,
// a tile entity made when it is placed.
package net.minecraft.block;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.block.state.IBlockState;
import net.minecraft.tileentity.TileEntity;

public class Block implements IBlockState {
	private static final Map<String, Block> REGISTRY = new HashMap<>();
	public final String name;
	public final Supplier<TileEntity> tileEntity;

	public Block(String name, Supplier<TileEntity> tileEntity) {
		this.name = name;
		this.tileEntity = tileEntity;
		REGISTRY.put(name, this);
	}

	/** The block registered under this name; a name no mod registered gets a plain block. */
	public static Block byName(String name) {
		Block block = REGISTRY.get(name);
		return block != null ? block : new Block(name, null);
	}

	public IBlockState func_176223_P() {
		return this;
	}

	@Override
	public Block func_177230_c() {
		return this;
	}

	@Override
	public String toString() {
		return name;
	}
}

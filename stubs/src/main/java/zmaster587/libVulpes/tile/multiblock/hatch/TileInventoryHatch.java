// Stand-in for libVulpes' TileInventoryHatch: an inventory of slots.
package zmaster587.libVulpes.tile.multiblock.hatch;

import java.util.Map;
import java.util.TreeMap;

import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;

public class TileInventoryHatch extends TileEntity {
	public final Map<Integer, ItemStack> inventory = new TreeMap<>();

	/**
	 * Any slot number is accepted here, while the libVulpes hatch has a fixed slot count.
	 */
	public void func_70299_a(int slot, ItemStack stack) {
		inventory.put(slot, stack);
	}

	@Override
	public String toString() {
		return "inventory " + inventory;
	}
}

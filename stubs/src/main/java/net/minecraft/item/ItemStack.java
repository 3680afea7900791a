// Stand-in for Minecraft 1.12.2's ItemStack: one item with its NBT tag.
package net.minecraft.item;

import net.minecraft.nbt.NBTTagCompound;

public class ItemStack {
	public final Item item;
	public NBTTagCompound tag = new NBTTagCompound();

	public ItemStack(Item item) {
		this.item = item;
	}

	@Override
	public String toString() {
		return item.name + (tag.tags.isEmpty() ? "" : tag.toString());
	}
}

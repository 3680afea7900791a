// Stand-in for Minecraft 1.12.2's WorldSavedData: named data that MapStorage saves when dirty.
package net.minecraft.world.storage;

import net.minecraft.nbt.NBTTagCompound;

public abstract class WorldSavedData {
	public boolean dirty;

	public WorldSavedData(String name) {
	}

	public void func_76185_a() {
		dirty = true;
	}

	public abstract void func_76184_a(NBTTagCompound nbt);

	public abstract NBTTagCompound func_189551_b(NBTTagCompound compound);
}

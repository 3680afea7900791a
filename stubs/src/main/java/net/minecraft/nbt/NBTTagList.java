// Stand-in for Minecraft 1.12.2's NBTTagList.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;

public class NBTTagList {
	public final List<Object> tags = new ArrayList<>();

	public int func_74745_c() {
		return tags.size();
	}

	public NBTTagCompound func_150305_b(int index) {
		return (NBTTagCompound) tags.get(index);
	}

	/**
	 * Accepts any type; Minecraft's appendTag skips a tag whose type differs from the list's.
	 */
	public void func_74742_a(Object tag) {
		tags.add(tag);
	}

	@Override
	public String toString() {
		return tags.toString();
	}
}

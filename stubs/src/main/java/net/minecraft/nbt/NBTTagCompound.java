// Stand-in for Minecraft 1.12.2's NBTTagCompound: values are kept as plain Java objects.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class NBTTagCompound {
	public final Map<String, Object> tags = new LinkedHashMap<>();

	public boolean func_74764_b(String key) {
		return tags.containsKey(key);
	}

	public NBTTagCompound func_74775_l(String key) {
		Object tag = tags.get(key);
		return tag instanceof NBTTagCompound ? (NBTTagCompound) tag : new NBTTagCompound();
	}

	public NBTTagList func_150295_c(String key, int type) {
		Object tag = tags.get(key);
		if (tag instanceof NBTTagList) {
			NBTTagList list = (NBTTagList) tag;
			if (list.tags.isEmpty() || CompressedStreamTools.typeOf(list.tags.get(0)) == type) {
				return list;
			}
		}
		return new NBTTagList();
	}

	/**
	 * Tests the whole number against zero, whereas Minecraft's getBoolean tests only the low byte.
	 * An int tag of 256 therefore reads true here but false there.
	 */
	public boolean func_74767_n(String key) {
		return func_74763_f(key) != 0;
	}

	public void func_74757_a(String key, boolean value) {
		tags.put(key, (byte) (value ? 1 : 0));
	}

	public int func_74762_e(String key) {
		return (int) func_74763_f(key);
	}

	public void func_74768_a(String key, int value) {
		tags.put(key, value);
	}

	public long func_74763_f(String key) {
		Object tag = tags.get(key);
		return tag instanceof Number ? ((Number) tag).longValue() : 0L;
	}

	public void func_74772_a(String key, long value) {
		tags.put(key, value);
	}

	public String func_74779_i(String key) {
		Object tag = tags.get(key);
		return tag instanceof String ? (String) tag : "";
	}

	public void func_74778_a(String key, String value) {
		tags.put(key, value);
	}

	public void func_74782_a(String key, Object tag) {
		tags.put(key, tag);
	}

	public void func_82580_o(String key) {
		tags.remove(key);
	}

	@Override
	public String toString() {
		return tags.toString();
	}
}

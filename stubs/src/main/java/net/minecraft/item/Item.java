// Stand-in for Minecraft 1.12.2's Item: a named item.
package net.minecraft.item;

public class Item {
	public final String name;

	public Item(String name) {
		this.name = name;
	}
}

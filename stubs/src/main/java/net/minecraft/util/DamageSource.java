// Stand-in for Minecraft 1.12.2's DamageSource: a named kind of damage.
package net.minecraft.util;

public class DamageSource {
	public final String name;

	public DamageSource(String name) {
		this.name = name;
	}
}

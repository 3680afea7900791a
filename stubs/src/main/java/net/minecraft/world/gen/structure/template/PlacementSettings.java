// Stand-in for Minecraft 1.12.2's PlacementSettings: the stand-in Template places no entities anyway.
package net.minecraft.world.gen.structure.template;

public class PlacementSettings {
	public PlacementSettings func_186222_a(boolean ignoreEntities) {
		return this;
	}
}

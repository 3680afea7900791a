// Stand-in for Minecraft 1.12.2's TileEntity: no behaviour of its own here.
package net.minecraft.tileentity;

public class TileEntity {
}

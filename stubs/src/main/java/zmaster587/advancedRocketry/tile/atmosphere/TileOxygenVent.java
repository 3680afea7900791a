// Stand-in for Advanced Rocketry's TileOxygenVent: no atmosphere is simulated; it counts its updates.
package zmaster587.advancedRocketry.tile.atmosphere;

import net.minecraft.tileentity.TileEntity;

public class TileOxygenVent extends TileEntity {
	public int updates;

	public void onAdjacentBlockUpdated() {
	}

	public void func_73660_a() {
		updates++;
	}

	@Override
	public String toString() {
		return "oxygen vent, " + updates + " updates since load";
	}
}

// Stand-in for Advanced Rocketry's ItemStationChip.
package zmaster587.advancedRocketry.item;

import net.minecraft.item.ItemStack;

public class ItemStationChip {
	public static void setUUID(ItemStack stack, int stationId) {
		stack.tag.func_74768_a("stationId", stationId);
	}
}

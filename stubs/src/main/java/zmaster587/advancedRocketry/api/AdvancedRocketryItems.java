// Stand-in for Advanced Rocketry's item references: the items the mod hands out.
package zmaster587.advancedRocketry.api;

import net.minecraft.item.Item;

public class AdvancedRocketryItems {
	public static final Item itemSpaceStationChip = new Item("advancedrocketry:spacestationchip");
	public static final Item itemCarbonScrubberCartridge = new Item("advancedrocketry:carbonscrubbercartridge");
}

// Stand-in for Forge 1.12.2's MinecraftForge: the event bus, made anew by each server start.
package net.minecraftforge.common;

import net.minecraftforge.fml.common.eventhandler.EventBus;

public class MinecraftForge {
	public static EventBus EVENT_BUS = new EventBus();
}

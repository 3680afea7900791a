// Stand-in for Forge 1.12.2's FML PlayerEvent.
package net.minecraftforge.fml.common.gameevent;

import net.minecraft.entity.Entity;
import net.minecraftforge.fml.common.eventhandler.Event;

public class PlayerEvent extends Event {
	/**
	 * Forge types this field as EntityPlayer.
	 */
	public final Entity player;

	public PlayerEvent(Entity player) {
		this.player = player;
	}

	public static class PlayerLoggedInEvent extends PlayerEvent {
		public PlayerLoggedInEvent(Entity player) {
			super(player);
		}
	}

	public static class PlayerRespawnEvent extends PlayerEvent {
		public PlayerRespawnEvent(Entity player) {
			super(player);
		}
	}
}

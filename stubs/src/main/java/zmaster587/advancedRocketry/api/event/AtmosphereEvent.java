// Stand-in for Advanced Rocketry's AtmosphereEvent: the tick an atmosphere deals to an entity.
package zmaster587.advancedRocketry.api.event;

import net.minecraft.entity.Entity;
import net.minecraftforge.fml.common.eventhandler.Event;

public class AtmosphereEvent extends Event {
	private final Entity entity;

	public AtmosphereEvent(Entity entity) {
		this.entity = entity;
	}

	public Entity getEntity() {
		return entity;
	}

	public static class Atmosphere {
		private final boolean breathable;

		public Atmosphere(boolean breathable) {
			this.breathable = breathable;
		}

		public boolean isBreathable() {
			return breathable;
		}
	}

	public static class AtmosphereTickEvent extends AtmosphereEvent {
		public final Atmosphere atmosphere;

		public AtmosphereTickEvent(Entity entity, Atmosphere atmosphere) {
			super(entity);
			this.atmosphere = atmosphere;
		}
	}
}

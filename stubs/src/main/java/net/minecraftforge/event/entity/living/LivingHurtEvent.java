// Stand-in for Forge 1.12.2's LivingHurtEvent (cancelable).
package net.minecraftforge.event.entity.living;

import net.minecraft.entity.Entity;
import net.minecraft.util.DamageSource;
import net.minecraftforge.fml.common.eventhandler.Event;

public class LivingHurtEvent extends Event {
	private final Entity entity;
	private final DamageSource source;
	private float amount;

	public LivingHurtEvent(Entity entity, DamageSource source, float amount) {
		this.entity = entity;
		this.source = source;
		this.amount = amount;
	}

	/**
	 * Typed Entity here, where Forge returns EntityLivingBase.
	 */
	public Entity getEntityLiving() {
		return entity;
	}

	public DamageSource getSource() {
		return source;
	}

	public float getAmount() {
		return amount;
	}

	public void setAmount(float amount) {
		this.amount = amount;
	}
}

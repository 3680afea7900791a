// Stand-in for Advanced Rocketry's AtmosphereHandler: only its damage sources.
package zmaster587.advancedRocketry.atmosphere;

import net.minecraft.util.DamageSource;

public class AtmosphereHandler {
	public static final DamageSource vacuumDamage = new DamageSource("vacuum");
	public static final DamageSource lowOxygenDamage = new DamageSource("lowOxygen");
}

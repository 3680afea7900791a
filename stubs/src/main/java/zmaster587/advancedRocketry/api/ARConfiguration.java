// Stand-in for Advanced Rocketry's ARConfiguration: only the space dimension id.
package zmaster587.advancedRocketry.api;

public class ARConfiguration {
	private static final ARConfiguration CURRENT = new ARConfiguration();
	public int spaceDimId = -2;

	public static ARConfiguration getCurrentConfig() {
		return CURRENT;
	}
}

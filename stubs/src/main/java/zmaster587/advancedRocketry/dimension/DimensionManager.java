// Stand-in for Advanced Rocketry's DimensionManager: the overworld is the one planet it knows.
package zmaster587.advancedRocketry.dimension;

public class DimensionManager {
	private static final DimensionManager INSTANCE = new DimensionManager();
	public static final DimensionProperties overworldProperties = new DimensionProperties(0);

	public static DimensionManager getInstance() {
		return INSTANCE;
	}

	public DimensionProperties getDimensionProperties(int id) {
		return id == overworldProperties.getId() ? overworldProperties : null;
	}

	public static class DimensionProperties {
		private final int id;

		DimensionProperties(int id) {
			this.id = id;
		}

		public int getId() {
			return id;
		}
	}
}

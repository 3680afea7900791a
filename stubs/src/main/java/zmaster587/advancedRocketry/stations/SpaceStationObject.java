// Stand-in for Advanced Rocketry's SpaceStationObject: an id and a spawn, set on registration.
package zmaster587.advancedRocketry.stations;

public class SpaceStationObject {
	int id;
	SpawnLocation spawnLocation;

	public void beginTransition(long time) {
	}

	public int getId() {
		return id;
	}

	public SpawnLocation getSpawnLocation() {
		return spawnLocation;
	}

	public static class SpawnLocation {
		public final int x, y, z;

		SpawnLocation(int x, int y, int z) {
			this.x = x;
			this.y = y;
			this.z = z;
		}
	}
}

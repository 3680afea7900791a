// Stand-in for Advanced Rocketry's SpaceObjectManager: gives each registered station the next id and
// a spawn of its own, 1024 blocks along x from the one before it, in the space dimension.
package zmaster587.advancedRocketry.stations;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class SpaceObjectManager {
	private static final Logger LOGGER = LogManager.getLogger("AdvancedRocketry");
	private static final SpaceObjectManager INSTANCE = new SpaceObjectManager();
	/** Stations registered so far in this save; the server loads and saves it. */
	public int stationCount;

	public static SpaceObjectManager getSpaceManager() {
		return INSTANCE;
	}

	public void registerSpaceObject(SpaceStationObject station, int orbitDimension) {
		station.id = ++stationCount;
		station.spawnLocation = new SpaceStationObject.SpawnLocation(station.id * 1024, 128, 0);
		LOGGER.info("Registered space station {} orbiting dimension {}, spawn at {} {} {}", station.id, orbitDimension,
				station.spawnLocation.x, station.spawnLocation.y, station.spawnLocation.z);
	}
}

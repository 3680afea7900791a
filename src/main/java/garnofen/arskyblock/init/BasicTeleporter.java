package garnofen.arskyblock.init;

import net.minecraft.entity.Entity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.util.ITeleporter;

/**
 * Places an entity that changes dimension at the centre of the station block it was given.
 */
public class BasicTeleporter implements ITeleporter {
	private final BlockPos stationPos;

	public BasicTeleporter(BlockPos stationPos) {
		this.stationPos = stationPos;
	}

	@Override
	public void placeEntity(World world, Entity entity, float yaw) {
		entity.func_70634_a(stationPos.func_177958_n() + 0.5D, stationPos.func_177956_o(), stationPos.func_177952_p() + 0.5D);
	}
}

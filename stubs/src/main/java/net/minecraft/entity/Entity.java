// Stand-in for Minecraft 1.12.2's Entity (with Forge's additions): position, world and custom NBT.
package net.minecraft.entity;

import java.util.UUID;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;
import net.minecraftforge.common.util.ITeleporter;

public class Entity {
	public World field_70170_p;
	public double x, y, z;
	private final UUID uuid;
	private final NBTTagCompound entityData = new NBTTagCompound();

	public Entity(World world, UUID uuid) {
		this.field_70170_p = world;
		this.uuid = uuid;
	}

	public NBTTagCompound getEntityData() {
		return entityData;
	}

	public UUID func_110124_au() {
		return uuid;
	}

	public void func_70634_a(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/**
	 * Only swaps the world and places the entity; Forge's version also moves it between the worlds
	 * and returns it.
	 */
	public void changeDimension(int dimension, ITeleporter teleporter) {
		field_70170_p = field_70170_p.server.func_71218_a(dimension);
		teleporter.placeEntity(field_70170_p, this, 0f);
	}
}

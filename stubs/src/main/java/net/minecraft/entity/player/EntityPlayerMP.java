// Stand-in for Minecraft 1.12.2's EntityPlayerMP: a named player on the server.
package net.minecraft.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;

public class EntityPlayerMP extends Entity {
	public final String name;
	public final InventoryPlayer field_71071_by = new InventoryPlayer();
	public BlockPos spawnPoint;

	/** A player of an offline-mode server: the UUID comes from the name. */
	public EntityPlayerMP(WorldServer world, String name) {
		super(world, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
		this.name = name;
	}

	public WorldServer func_71121_q() {
		return (WorldServer) field_70170_p;
	}

	public MinecraftServer func_184102_h() {
		return field_70170_p.server;
	}

	public void func_71019_a(ItemStack stack, boolean traceItem) {
		field_70170_p.droppedItems.add(stack);
		MinecraftServer.LOGGER.info("{} dropped {}", name, stack);
	}

	public void func_180473_a(BlockPos pos, boolean forced) {
		spawnPoint = pos;
	}
}

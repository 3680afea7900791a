// Stand-in for Minecraft 1.12.2's WorldServer: a World on the server side.
package net.minecraft.world;

import net.minecraft.server.MinecraftServer;

public class WorldServer extends World {
	public WorldServer(MinecraftServer server, int dimension) {
		super(server, dimension);
	}
}

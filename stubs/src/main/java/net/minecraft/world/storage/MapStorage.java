// Stand-in for Minecraft 1.12.2's MapStorage: saved data kept as data/NAME.dat in the save folder,
// shared by every dimension.
package net.minecraft.world.storage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;

public class MapStorage {
	private final File dataDir;
	private final Map<String, WorldSavedData> loaded = new HashMap<>();

	public MapStorage(File dataDir) {
		this.dataDir = dataDir;
	}

	public WorldSavedData func_75742_a(Class<? extends WorldSavedData> type, String name) {
		WorldSavedData data = loaded.get(name);
		File file = new File(dataDir, name + ".dat");
		if (data == null && file.exists()) {
			try (InputStream in = new FileInputStream(file)) {
				data = type.getConstructor(String.class).newInstance(name);
				data.func_76184_a(CompressedStreamTools.func_74796_a(in).func_74775_l("data"));
				loaded.put(name, data);
			} catch (IOException | ReflectiveOperationException e) {
				// A file that fails to load throws here, while Minecraft's MapStorage only prints
				// the stack trace and does not throw.
				throw new IllegalStateException("Could not load " + file, e);
			}
		}
		return data;
	}

	public void func_75745_a(String name, WorldSavedData data) {
		loaded.put(name, data);
	}

	/** Writes each dirty entry, as the server does when it saves. */
	public void save() throws IOException {
		dataDir.mkdirs();
		for (Map.Entry<String, WorldSavedData> entry : loaded.entrySet()) {
			if (entry.getValue().dirty) {
				NBTTagCompound root = new NBTTagCompound();
				root.func_74782_a("data", entry.getValue().func_189551_b(new NBTTagCompound()));
				try (FileOutputStream out = new FileOutputStream(new File(dataDir, entry.getKey() + ".dat"))) {
					CompressedStreamTools.writeCompressed(root, out);
				}
				entry.getValue().dirty = false;
			}
		}
	}
}

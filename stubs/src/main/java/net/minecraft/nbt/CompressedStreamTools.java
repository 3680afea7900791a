// Stand-in for Minecraft 1.12.2's CompressedStreamTools: reads and writes Minecraft's binary NBT
// (a named root compound), plain or gzip-compressed.
package net.minecraft.nbt;

import java.io.*;
import java.lang.reflect.Array;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class CompressedStreamTools {
	private static final Class<?>[] TYPES = {null, Byte.class, Short.class, Integer.class, Long.class, Float.class,
			Double.class, byte[].class, String.class, NBTTagList.class, NBTTagCompound.class, int[].class, long[].class};

	/**
	 * Leaves the stream open, whereas Minecraft's readCompressed closes it after reading.
	 */
	public static NBTTagCompound func_74796_a(InputStream in) throws IOException {
		return func_74794_a(new DataInputStream(new BufferedInputStream(new GZIPInputStream(in))));
	}

	public static NBTTagCompound func_74794_a(DataInputStream in) throws IOException {
		if (in.readByte() != 10) {
			throw new IOException("Root tag must be a named compound tag");
		}
		in.readUTF();
		return (NBTTagCompound) read(10, in);
	}

	/** Writes the compound gzip-compressed, as Minecraft saves its .dat and structure files. */
	public static void writeCompressed(NBTTagCompound tag, OutputStream out) throws IOException {
		try (DataOutputStream data = new DataOutputStream(new GZIPOutputStream(out))) {
			data.writeByte(10);
			data.writeUTF("");
			write(tag, data);
		}
	}

	static int typeOf(Object tag) {
		for (int type = 1; type < TYPES.length; type++) {
			if (TYPES[type].isInstance(tag)) {
				return type;
			}
		}
		throw new IllegalArgumentException("Not an NBT value: " + tag);
	}

	/** The element type of the array types 7, 11 and 12: byte, int, long. */
	private static int elementType(int arrayType) {
		return arrayType == 7 ? 1 : arrayType == 11 ? 3 : 4;
	}

	/**
	 * Reads any nesting depth; Minecraft 1.12.2 throws once tags nest deeper than 512.
	 */
	private static Object read(int type, DataInput in) throws IOException {
		switch (type) {
			case 1: return in.readByte();
			case 2: return in.readShort();
			case 3: return in.readInt();
			case 4: return in.readLong();
			case 5: return in.readFloat();
			case 6: return in.readDouble();
			case 8: return in.readUTF();
			case 9:
				int elementType = in.readByte();
				NBTTagList list = new NBTTagList();
				for (int i = in.readInt(); i > 0; i--) {
					list.tags.add(read(elementType, in));
				}
				return list;
			case 10:
				NBTTagCompound compound = new NBTTagCompound();
				for (int tagType; (tagType = in.readByte()) != 0; ) {
					compound.tags.put(in.readUTF(), read(tagType, in));
				}
				return compound;
			case 7: case 11: case 12:
				Object array = Array.newInstance(TYPES[type].getComponentType(), in.readInt());
				for (int i = 0; i < Array.getLength(array); i++) {
					Array.set(array, i, read(elementType(type), in));
				}
				return array;
			default: throw new IOException("Unknown NBT tag type " + type);
		}
	}

	private static void write(Object tag, DataOutput out) throws IOException {
		int type = typeOf(tag);
		switch (type) {
			case 1: out.writeByte((Byte) tag); break;
			case 2: out.writeShort((Short) tag); break;
			case 3: out.writeInt((Integer) tag); break;
			case 4: out.writeLong((Long) tag); break;
			case 5: out.writeFloat((Float) tag); break;
			case 6: out.writeDouble((Double) tag); break;
			case 8: out.writeUTF((String) tag); break;
			case 9:
				java.util.List<Object> list = ((NBTTagList) tag).tags;
				out.writeByte(list.isEmpty() ? 0 : typeOf(list.get(0)));
				out.writeInt(list.size());
				for (Object element : list) {
					write(element, out);
				}
				break;
			case 10:
				for (Map.Entry<String, Object> entry : ((NBTTagCompound) tag).tags.entrySet()) {
					out.writeByte(typeOf(entry.getValue()));
					out.writeUTF(entry.getKey());
					write(entry.getValue(), out);
				}
				out.writeByte(0);
				break;
			default:
				out.writeInt(Array.getLength(tag));
				for (int i = 0; i < Array.getLength(tag); i++) {
					write(Array.get(tag, i), out);
				}
		}
	}
}

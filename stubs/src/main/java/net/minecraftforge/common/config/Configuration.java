// Stand-in for Forge 1.12.2's Configuration: categories of typed keys (B: boolean, I: int) with
// comments, read from and written to one file.
package net.minecraftforge.common.config;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

public class Configuration {
	private final File file;
	/** Category, then key, then {type, value, comment}. */
	private final Map<String, Map<String, String[]>> categories = new LinkedHashMap<>();
	private boolean changed;

	/**
	 * Nothing is read here, unlike Forge, whose constructor loads the file; load must run before
	 * the getters to see saved values.
	 */
	public Configuration(File file) {
		this.file = file;
	}

	public void load() {
		if (!file.exists()) {
			return;
		}
		String category = null;
		try {
			for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
				line = line.trim();
				int equals = line.indexOf('=');
				if (line.endsWith("{")) {
					category = line.substring(0, line.length() - 1).trim();
				} else if (line.equals("}")) {
					category = null;
				} else if (category != null && !line.startsWith("#") && equals > 2 && line.charAt(1) == ':') {
					categories.computeIfAbsent(category, c -> new LinkedHashMap<>())
							.put(line.substring(2, equals), new String[] {line.substring(0, 1), line.substring(equals + 1), ""});
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private String get(String name, String category, String type, Object defaultValue, String comment) {
		Map<String, String[]> keys = categories.computeIfAbsent(category, c -> new LinkedHashMap<>());
		String[] entry = keys.get(name);
		if (entry == null) {
			entry = new String[] {type, String.valueOf(defaultValue), ""};
			keys.put(name, entry);
			changed = true;
		}
		entry[2] = comment;
		return entry[1];
	}

	public boolean getBoolean(String name, String category, boolean defaultValue, String comment) {
		return Boolean.parseBoolean(get(name, category, "B", defaultValue, comment));
	}

	/**
	 * The comment is kept as given, where Forge appends the range and default to it; out-of-range
	 * values are clamped as in Forge.
	 */
	public int getInt(String name, String category, int defaultValue, int min, int max, String comment) {
		String value = get(name, category, "I", defaultValue, comment);
		try {
			return Math.max(min, Math.min(max, Integer.parseInt(value)));
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	public boolean hasChanged() {
		return changed;
	}

	public void save() {
		StringBuilder out = new StringBuilder("# Configuration file\n");
		for (Map.Entry<String, Map<String, String[]>> category : categories.entrySet()) {
			out.append('\n').append(category.getKey()).append(" {\n");
			for (Map.Entry<String, String[]> key : category.getValue().entrySet()) {
				String[] entry = key.getValue();
				out.append("    # ").append(entry[2]).append("\n    ").append(entry[0]).append(':').append(key.getKey())
						.append('=').append(entry[1]).append("\n\n");
			}
			out.append("}\n");
		}
		try {
			Files.write(file.toPath(), out.toString().getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		changed = false;
	}
}

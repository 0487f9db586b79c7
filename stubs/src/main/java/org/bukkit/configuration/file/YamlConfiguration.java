package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** Stand-in for Bukkit's YamlConfiguration: loads a file, missing or empty as an empty one. */
public class YamlConfiguration extends FileConfiguration {
	public YamlConfiguration(Map<String, Object> mapa) {
		super(mapa);
	}

	public static YamlConfiguration loadConfiguration(File archivo) {
		Map<String, Object> mapa = null;
		if (archivo.exists()) {
			try (Reader lector = Files.newBufferedReader(archivo.toPath(), StandardCharsets.UTF_8)) {
				// Malformed YAML throws out of here, where Bukkit logs it and returns an empty
				// configuration.
				mapa = new Yaml().load(lector);
			} catch (IOException e) {
				System.out.println("* cannot read " + archivo + ": " + e);
			}
		}
		return new YamlConfiguration(mapa == null ? new LinkedHashMap<String, Object>() : mapa);
	}
}

package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** Stand-in for Bukkit's FileConfiguration: a YAML file's sections, saved through SnakeYAML. */
public class FileConfiguration extends ConfigurationSection {
	public FileConfiguration(Map<String, Object> mapa) {
		super(mapa);
	}

	public void save(File archivo) throws IOException {
		DumperOptions opciones = new DumperOptions();
		opciones.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		// Bukkit first creates missing parent folders; this stub fails when the folder is absent.
		try (Writer escritor = new FileWriter(archivo, java.nio.charset.StandardCharsets.UTF_8)) {
			new Yaml(opciones).dump(mapa, escritor);
		}
	}
}

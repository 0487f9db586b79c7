package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

/** Stand-in for Bukkit's JavaPlugin: the data folder, config.yml, the jar's resources and the commands. */
public class JavaPlugin implements Plugin {
	private File carpeta;
	private FileConfiguration config;

	/** Called by the stand-in host before {@link #onEnable}. */
	public void iniciar(File carpeta) {
		this.carpeta = carpeta;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public File getDataFolder() {
		return carpeta;
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public PluginCommand getCommand(String nombre) {
		return getServer().getPluginCommand(nombre);
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		// The jar's config.yml is not set as defaults here, as Bukkit does, so missing keys read
		// as absent.
		config = YamlConfiguration.loadConfiguration(new File(carpeta, "config.yml"));
	}

	public void saveDefaultConfig() {
		if (!new File(carpeta, "config.yml").exists()) {
			saveResource("config.yml", false);
		}
	}

	/** Copies a resource of the plug-in's jar into the data folder. */
	public void saveResource(String nombre, boolean reemplazar) {
		File destino = new File(carpeta, nombre);
		if (destino.exists() && !reemplazar) {
			return;
		}
		try (InputStream entrada = getClass().getClassLoader().getResourceAsStream(nombre)) {
			if (entrada == null) {
				throw new IllegalArgumentException("no resource " + nombre + " in the plug-in");
			}
			// Bukkit also makes subfolders for a nested resource path; this stub does not.
			carpeta.mkdirs();
			Files.copy(entrada, destino.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			throw new IllegalArgumentException("cannot save " + nombre, e);
		}
	}
}

/*
 * Starts the plug-in: copies config.yml, roles.yml and members.yml into the data folder when they
 * are absent, loads roles and members into memory, wires /dn and two listeners, takes the Vault
 * economy and starts the periodic count. Other classes change the shared roles and members objects
 * through the getters and persist them with saveRoles or saveMembers, which write the whole
 * in-memory tree over the file.
 */
package kera.dn;

import java.io.File;
import java.io.IOException;

import kera.dn.comandos.DN;
import kera.dn.cosas.Conteo;
import kera.dn.eventos.kira.Escribir;
import kera.dn.eventos.shinigami.EntrarShin;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Punto de entrada del plugin: crea los archivos de datos, registra /dn y los eventos, toma la
 * economía de Vault y programa el conteo periódico.
 */
public class DeathNote extends JavaPlugin {
	public String nombre = "&8[&4Death&fNote&8] ";
	private FileConfiguration roles;
	private FileConfiguration members;
	private Economy economia;

	@Override
	public void onEnable() {
		saveDefaultConfig();
		for (String archivo : new String[] {"roles.yml", "members.yml"}) {
			// Checking first keeps an edited file, as saveResource with replace false would too,
			// but without its warning in the log.
			if (!new File(getDataFolder(), archivo).exists()) {
				saveResource(archivo, false);
			}
		}
		reloadRoles();
		members = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "members.yml"));
		getCommand("dn").setExecutor(new DN(this));
		getServer().getPluginManager().registerEvents(new Escribir(this), this);
		getServer().getPluginManager().registerEvents(new EntrarShin(this), this);
		economia = getServer().getServicesManager().load(Economy.class);
		// El periodo se da en minutos; el planificador cuenta 20 ticks por segundo.
		new Conteo(this, getConfig().getInt("Recompensa-periodica.periodo-minutos") * 1200L).ejecucion();
	}

	public FileConfiguration getRoles() {
		return roles;
	}

	public void reloadRoles() {
		roles = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "roles.yml"));
	}

	public void saveRoles() {
		guardar(roles, "roles.yml");
	}

	public FileConfiguration getMembers() {
		return members;
	}

	public void saveMembers() {
		guardar(members, "members.yml");
	}

	private void guardar(FileConfiguration archivo, String nombreArchivo) {
		try {
			archivo.save(new File(getDataFolder(), nombreArchivo));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public Economy getEconomy() {
		return economia;
	}
}

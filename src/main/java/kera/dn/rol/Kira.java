/*
 * Drops a player's Kira role: removes the Kiras entry, takes the name out of the shinigami's
 * owners and has dn save its roles, using the method's parameters rather than the constructor's
 * fields.
 */
package kera.dn.rol;

import java.util.List;

import kera.dn.DeathNote;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class Kira {
	private Player kira;
	private FileConfiguration roles;

	public Kira(Player kira, FileConfiguration roles) {
		this.kira = kira;
		this.roles = roles;
	}

	/**
	 * Quita el rol al Kira y lo borra de los dueños del shinigami.
	 */
	public void removeKira(Player kira, Player shinigami, FileConfiguration roles, DeathNote dn) {
		roles.set("Kiras." + kira.getName(), null);
		List<String> owners = roles.getStringList("Shinigamis." + shinigami.getName() + ".owners");
		owners.remove(kira.getName());
		// Needed because getStringList returns a copy.
		roles.set("Shinigamis." + shinigami.getName() + ".owners", owners);
		dn.saveRoles();
	}
}

package kera.dn.rol;

import kera.dn.DeathNote;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class KHT {
	/**
	 * Registra al jugador como KHT, sin Kiras arrestados.
	 */
	public void addKHTs(Player jugador, FileConfiguration roles, DeathNote dn) {
		roles.set("KHTs." + jugador.getName() + ".kiras-arrestados", 0);
		dn.saveRoles();
	}
}

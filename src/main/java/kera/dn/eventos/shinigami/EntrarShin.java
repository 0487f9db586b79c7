/*
 * Hides a joining player listed under "Shinigamis" in the roles config from every online player,
 * then shows them again to each viewer listed under "Kiras".
 */
package kera.dn.eventos.shinigami;

import kera.dn.DeathNote;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class EntrarShin implements Listener {
	private DeathNote dn;
	public EntrarShin (DeathNote deathnote) {
		this.dn = deathnote;
	}
	
	@EventHandler
	public void alEntrar (PlayerJoinEvent e) {
		FileConfiguration roles = dn.getRoles();
		Player shinigami = e.getPlayer();
		// A joining shinigami is hidden from everyone but Kiras
		for(Player j : Bukkit.getOnlinePlayers()) {
		    // The check depends only on the joiner, so it gives the same result on every pass of
		    // the loop.
		    if(roles.contains("Shinigamis." + shinigami.getName())) {
		    	j.hidePlayer(dn, shinigami);
		    }
		    // Runs after the hide, so a Kira viewer ends up seeing the shinigami.
		    if(roles.contains("Kiras." + j.getName())) {
		    	j.showPlayer(dn, shinigami);
		    }
		}
	}
}

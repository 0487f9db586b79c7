/*
 * Tallies the war between the Kiras and the KHTs from the roles configuration and, on a repeating
 * timer, announces the standing and pays the side that leads. KillsKiras and ArrestadosKiras each
 * add up one counter across the entries of their section. getGanador compares the two sums. conteo
 * broadcasts the result and deposits the configured reward through the economy to online members
 * of the winning section. ejecucion must be called to start the timer, and it keeps the
 * scheduler's task id in taskID.
 */
package kera.dn.cosas;

import java.util.Iterator;

import kera.dn.DeathNote;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitScheduler;

public class Conteo {
	private DeathNote dn;
	int taskID;
	/**
	 * Repeat period in server ticks, handed to the scheduler by ejecucion.
	 */
	long ticks;
	public Conteo(DeathNote dn, long ticks) {
		this.dn = dn;
		this.ticks = ticks;
		
	}
	public int KillsKiras() {
		int killstotales = 0;
		FileConfiguration roles = dn.getRoles();
		// Expects a Kiras section in roles, where each key is one Kira. Only entries that have an
		// asesinados.kht counter add to the total.
		for(String j : roles.getConfigurationSection("Kiras").getKeys(false)) {
			if(roles.contains("Kiras." + j + ".asesinados.kht")) {
				// Counters are read as strings and parsed, so a value that is not numeric throws
				// NumberFormatException.
				int kills = Integer.valueOf(roles.getString("Kiras." + j + ".asesinados.kht"));
				killstotales += kills;
			}
		}
		return killstotales;
	}
	public int ArrestadosKiras() {
		int arrestostotales = 0;
		FileConfiguration roles = dn.getRoles();
		// Same summing as KillsKiras, over the KHTs section and each KHT's kiras-arrestados
		// counter.
		for(String j : roles.getConfigurationSection("KHTs").getKeys(false)){
			if(roles.contains("KHTs." + j + ".kiras-arrestados")) {
				int arrestos = Integer.valueOf(roles.getString("KHTs." + j + ".kiras-arrestados"));
				arrestostotales += arrestos;
			}
		}
		return arrestostotales;
	}
	
	public String getGanador() {
		String winner;
		// Each comparison calls both methods again, so both sums are recomputed from the
		// configuration every time.
		if(KillsKiras() > ArrestadosKiras()) {
			winner = "Kiras";
		}else if(KillsKiras() < ArrestadosKiras()) {
			winner = "KHTs";
		}else {
			// A tie yields null, including 0 to 0 when nobody has scored yet, and conteo treats
			// null as no winner.
			winner = null;
		}
		return winner;
	}
	
	public void ejecucion(){
		BukkitScheduler sh = Bukkit.getServer().getScheduler();

		   // The first run waits 36000 ticks, which is 30 minutes at the standard 20 ticks per
		   // second, and then repeats every ticks. As a sync task it runs on the main server
		   // thread, so conteo can use players and configuration directly.
		   taskID = sh.scheduleSyncRepeatingTask(dn, new Runnable() {

		     
		     public void run() {
		    	 conteo();
		     }
		     
		   }, 36000, ticks);
	}
	
	public void conteo() {
		FileConfiguration config = dn.getConfig();
		// The reward is read on every run, so a changed value applies at the next tally. It must
		// be a numeric string.
		int recompensa = Integer.valueOf(config.getString("Recompensa-periodica.cantidad"));
		FileConfiguration roles = dn.getRoles();
		if(getGanador() == null) {
			Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&7¡Hay un empate entre equipos!"));
			Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&6KHTs: &e" + ArrestadosKiras()));
			Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&4Kiras: &c" + KillsKiras()));
			Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre+ "&7¡No hay recompensa para ninguno de los dos!"));
		}else if(getGanador().equals("KHTs")){
			Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&7Los &6&lKHT&7 van ganando la guerra."));
			Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&6KHTs: &e" + ArrestadosKiras()));
			Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&4Kiras: &c" + KillsKiras()));
			Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre+ "&aAquí va una pequeña recompensa para los ganadores."));
			// Only online players whose name is a key under KHTs are paid. Offline members get
			// nothing for this round.
			for(Player j : Bukkit.getOnlinePlayers()) {
				if(roles.contains("KHTs." + j.getName())) {
					j.sendMessage(ChatColor.translateAlternateColorCodes('&',dn.nombre + "&aSe te han ingresado $" + recompensa));
					Economy econ = dn.getEconomy();
					econ.depositPlayer(j, recompensa);
				}
			}
		}else if(getGanador().equals("Kiras")) {
			Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&7Los &4&lKiras&7 van ganando la guerra."));
			Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&6KHTs: &e" + ArrestadosKiras()));
			Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre + "&4Kiras: &c" + KillsKiras()));
			Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', dn.nombre+ "&aAquí va una pequeña recompensa para los ganadores."));
			// Same payout as the KHT branch, limited to online players listed under Kiras.
			for(Player j : Bukkit.getOnlinePlayers()) {
				if(roles.contains("Kiras." + j.getName())) {
					j.sendMessage(ChatColor.translateAlternateColorCodes('&',dn.nombre + "&aSe te han ingresado $" + recompensa));
					Economy econ = dn.getEconomy();
					econ.depositPlayer(j, recompensa);
				}
			}
		}
	}
}

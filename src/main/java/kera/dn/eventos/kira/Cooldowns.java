package kera.dn.eventos.kira;

import kera.dn.DeathNote;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Programa la muerte de una víctima de la Death Note pasados unos segundos.
 */
public class Cooldowns {
	private Player asesino;
	private Player victima;
	private Causa causa;
	private int segundos;
	private boolean kht;
	private DeathNote dn;

	public Cooldowns(Player asesino, Player victima, Causa causa, int segundos, boolean kht, DeathNote dn) {
		this.asesino = asesino;
		this.victima = victima;
		this.causa = causa;
		this.segundos = segundos;
		this.kht = kht;
		this.dn = dn;
	}

	/**
	 * Pasados los segundos la víctima muere por la causa; un KHT muerto suma una muerte al Kira.
	 */
	public void death() {
		Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(dn, new Runnable() {
			public void run() {
				if (causa == Causa.INCINERACION) {
					victima.setFireTicks(100);
				} else if (causa == Causa.FULMINACION) {
					victima.getWorld().strikeLightning(victima.getLocation());
				} else if (causa == Causa.INTOXICACION) {
					victima.addPotionEffect(new PotionEffect(PotionEffectType.POISON, 100, 1));
				}
				victima.setHealth(0);
				if (kht) {
					FileConfiguration roles = dn.getRoles();
					String ruta = "Kiras." + asesino.getName() + ".asesinados.kht";
					roles.set(ruta, roles.getInt(ruta) + 1);
					dn.saveRoles();
				}
				new Escribir(dn).removeEscrito(victima);
			}
		}, segundos * 20L);
	}
}

/*
 * Holds one Death Note victim with the killer, the cause, a written name and a KHT flag. isKHT
 * both returns and stores whether the given roles contain a KHTs.<name> key for the player passed
 * in, which need not be the stored victim; a key holding an empty section, like Near: {}, still
 * counts.
 */
package kera.dn.eventos.kira;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

/**
 * La víctima de una Death Note, con su asesino y la causa de su muerte.
 */
public class Victima {
	private Player victima;
	private Player asesino;
	private Causa causa;
	private String nombre;
	private boolean kht;

	public Victima(Player victima, Player asesino, Causa causa, String nombre, boolean kht) {
		this.victima = victima;
		this.asesino = asesino;
		this.causa = causa;
		this.nombre = nombre;
		this.kht = kht;
	}

	public Player getVictima() {
		return victima;
	}

	public void setVictima(Player victima) {
		this.victima = victima;
	}

	public Player getAsesino() {
		return asesino;
	}

	public void setAsesino(Player asesino) {
		this.asesino = asesino;
	}

	public Causa getCausa() {
		return causa;
	}

	public void setCausa(Causa causa) {
		this.causa = causa;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public boolean isKHT(Player jugador, FileConfiguration roles) {
		kht = roles.contains("KHTs." + jugador.getName());
		return kht;
	}
}

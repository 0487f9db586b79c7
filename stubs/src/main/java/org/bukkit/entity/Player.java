package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.Plugin;
import org.bukkit.potion.PotionEffect;

/** Stand-in for an online Bukkit player: what happens to it is printed by the host. */
public class Player extends CommandSender implements OfflinePlayer {
	private final World mundo;
	private final PlayerInventory inventario = new PlayerInventory();
	private final Set<Player> ocultos = new HashSet<Player>();
	private boolean vivo = true;

	public Player(String nombre, boolean op, World mundo) {
		super(nombre, op);
		this.mundo = mundo;
	}

	public boolean isOnline() {
		return true;
	}

	public boolean isDead() {
		return !vivo;
	}

	public PlayerInventory getInventory() {
		return inventario;
	}

	public boolean canSee(Player otro) {
		return !ocultos.contains(otro);
	}

	public void hidePlayer(Plugin plugin, Player otro) {
		if (otro != this && ocultos.add(otro)) {
			System.out.println("* " + getName() + " can no longer see " + otro.getName());
		}
	}

	public void showPlayer(Plugin plugin, Player otro) {
		if (ocultos.remove(otro)) {
			System.out.println("* " + getName() + " can see " + otro.getName() + " again");
		}
	}

	public World getWorld() {
		return mundo;
	}

	public Location getLocation() {
		return new Location(this);
	}

	public void setFireTicks(int ticks) {
		System.out.println("* " + getName() + " is set on fire for " + ticks + " ticks");
	}

	public boolean addPotionEffect(PotionEffect efecto) {
		System.out.println("* " + getName() + " gets " + efecto.getType() + " for " + efecto.getDuration() + " ticks");
		return true;
	}

	/**
	 * No range check here, unlike Bukkit, which throws for health below 0 or above the maximum;
	 * only a drop to 0 or less has an effect, and the player never revives.
	 */
	public void setHealth(double salud) {
		if (salud <= 0 && vivo) {
			vivo = false;
			System.out.println("* " + getName() + " died");
		}
	}
}

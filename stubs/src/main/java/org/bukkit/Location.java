package org.bukkit;

import org.bukkit.entity.Player;

/** Stand-in for a Bukkit location: where a player stands, with no coordinates. */
public class Location {
	final Player jugador;

	public Location(Player jugador) {
		this.jugador = jugador;
	}
}

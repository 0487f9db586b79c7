package org.bukkit;

/** Stand-in for a Bukkit world: it only prints a lightning strike. */
public class World {
	public void strikeLightning(Location donde) {
		System.out.println("* lightning strikes " + donde.jugador.getName());
	}
}

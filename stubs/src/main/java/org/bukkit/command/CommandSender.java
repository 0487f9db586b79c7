package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;

/**
 * Stand-in for Bukkit's CommandSender, here the console itself: ops hold every permission, others
 * none. Each message is kept, for the tests, and printed with whom it reached.
 */
public class CommandSender {
	private final String nombre;
	private boolean op;
	public final List<String> recibidos = new ArrayList<String>();

	public CommandSender(String nombre, boolean op) {
		this.nombre = nombre;
		this.op = op;
	}

	public String getName() {
		return nombre;
	}

	public boolean isOp() {
		return op;
	}

	public boolean hasPermission(String permiso) {
		return op;
	}

	public void sendMessage(String mensaje) {
		String texto = ChatColor.stripColor(mensaje);
		recibidos.add(texto);
		System.out.println("[" + nombre + "] " + texto);
	}
}

package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.inventory.meta.BookMeta;

/** Stand-in for Bukkit's PlayerEditBookEvent: the book's meta before and after the edit. */
public class PlayerEditBookEvent extends PlayerEvent {
	private final BookMeta anterior;
	private BookMeta nuevo;
	private boolean cancelado;

	public PlayerEditBookEvent(Player jugador, BookMeta anterior, BookMeta nuevo) {
		super(jugador);
		this.anterior = anterior;
		this.nuevo = nuevo;
	}

	public BookMeta getPreviousBookMeta() {
		return anterior.clone();
	}

	public BookMeta getNewBookMeta() {
		return nuevo.clone();
	}

	public void setNewBookMeta(BookMeta nuevo) {
		// Stored as given: Bukkit rejects null and keeps a copy.
		this.nuevo = nuevo;
	}

	public boolean isCancelled() {
		return cancelado;
	}

	public void setCancelled(boolean cancelado) {
		this.cancelado = cancelado;
	}
}

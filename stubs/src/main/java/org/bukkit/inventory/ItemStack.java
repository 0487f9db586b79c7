package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.BookMeta;
import org.bukkit.inventory.meta.ItemMeta;

/** Stand-in for Bukkit's ItemStack: equal to another of the same material, amount and meta. */
public class ItemStack {
	private final Material tipo;
	private final int cantidad;
	private ItemMeta meta;

	public ItemStack(Material tipo, int cantidad) {
		this.tipo = tipo;
		this.cantidad = cantidad;
		this.meta = tipo == Material.WRITABLE_BOOK ? new BookMeta() : new ItemMeta();
	}

	/** A copy, as in Bukkit: changes count once set back with {@link #setItemMeta}. */
	public ItemMeta getItemMeta() {
		return meta.clone();
	}

	public boolean setItemMeta(ItemMeta meta) {
		this.meta = meta.clone();
		return true;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ItemStack && ((ItemStack) o).tipo == tipo && ((ItemStack) o).cantidad == cantidad
				&& ((ItemStack) o).meta.equals(meta);
	}

	@Override
	public int hashCode() {
		return Objects.hash(tipo, cantidad, meta);
	}

	@Override
	public String toString() {
		return tipo + (meta.getDisplayName() == null ? "" : " \"" + meta.getDisplayName() + "\"");
	}
}

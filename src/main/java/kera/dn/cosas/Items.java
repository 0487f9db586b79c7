package kera.dn.cosas;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Items {
	/**
	 * Una Death Note sin usar: un libro y pluma llamado "Death Note".
	 */
	public static ItemStack DeathNote() {
		ItemStack libro = new ItemStack(Material.WRITABLE_BOOK, 1);
		ItemMeta meta = libro.getItemMeta();
		meta.setDisplayName("Death Note");
		libro.setItemMeta(meta);
		return libro;
	}
}

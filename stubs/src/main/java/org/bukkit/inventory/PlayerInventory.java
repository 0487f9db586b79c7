package org.bukkit.inventory;

import org.bukkit.Material;

/** Stand-in for a player's inventory: the two hands, each holding AIR when empty. */
public class PlayerInventory {
	private ItemStack principal = new ItemStack(Material.AIR, 0);
	private ItemStack secundaria = new ItemStack(Material.AIR, 0);

	public ItemStack getItemInMainHand() {
		return principal;
	}

	public void setItemInMainHand(ItemStack item) {
		principal = item;
	}

	public ItemStack getItemInOffHand() {
		return secundaria;
	}

	public void setItemInOffHand(ItemStack item) {
		secundaria = item;
	}
}

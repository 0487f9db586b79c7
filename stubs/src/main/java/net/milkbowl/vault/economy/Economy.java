package net.milkbowl.vault.economy;

import org.bukkit.OfflinePlayer;

/** Stand-in for Vault's Economy: the deposit the plug-in makes; the host registers one in memory. */
public interface Economy {
	void depositPlayer(OfflinePlayer jugador, double cantidad);
}

package org.bukkit;

/** Stand-in for Bukkit's OfflinePlayer, the type Vault's economy takes. */
public interface OfflinePlayer {
	String getName();

	boolean isOnline();
}

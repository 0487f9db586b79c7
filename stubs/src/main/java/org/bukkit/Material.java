package org.bukkit;

/** Stand-in for Bukkit's Material: the items the plug-in and the console's {@code give} use. */
public enum Material {
	AIR, FEATHER, WRITABLE_BOOK
}

package org.bukkit;

/** Stand-in for Bukkit's ChatColor: only the translation of {@code &} colour codes to {@code §} codes. */
public final class ChatColor {
	public static String translateAlternateColorCodes(char alt, String texto) {
		return texto.replaceAll(java.util.regex.Pattern.quote(String.valueOf(alt)) + "(?=[0-9A-Fa-fK-Ok-oRr])", "\u00a7");
	}

	/** Removes the {@code §} codes, as the stand-in host prints every line. */
	public static String stripColor(String texto) {
		return texto.replaceAll("\u00a7.", "");
	}
}

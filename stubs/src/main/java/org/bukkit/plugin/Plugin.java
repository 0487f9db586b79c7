package org.bukkit.plugin;

/** Stand-in for Bukkit's Plugin type, which tasks, listeners and hidden players are tied to. */
public interface Plugin {
}

package org.bukkit.command;

/** Stand-in for Bukkit's Command: the usage that plugin.yml gives it. */
public class Command {
	private final String uso;

	public Command(String uso) {
		this.uso = uso;
	}

	public String getUsage() {
		return uso;
	}
}

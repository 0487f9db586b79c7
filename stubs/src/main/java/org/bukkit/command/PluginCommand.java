package org.bukkit.command;

/** Stand-in for Bukkit's PluginCommand: a command of plugin.yml with the executor the plug-in sets. */
public class PluginCommand extends Command {
	private CommandExecutor executor;

	public PluginCommand(String uso) {
		super(uso);
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/** Runs the executor as Bukkit does: its usage when it returns false, a fixed line when it throws. */
	public void execute(CommandSender sender, String label, String[] args) {
		try {
			if (!executor.onCommand(sender, this, label, args) && getUsage() != null) {
				for (String linea : getUsage().replace("<command>", label).split("\n")) {
					sender.sendMessage(linea);
				}
			}
		} catch (RuntimeException e) {
			sender.sendMessage("An internal error occurred while attempting to perform this command");
			System.out.println("* " + e);
		}
	}
}

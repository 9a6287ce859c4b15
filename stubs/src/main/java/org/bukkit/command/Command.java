// Stand-in for the Bukkit server API: a command from plugin.yml and the plug-in that runs it.
package org.bukkit.command;

import org.bukkit.plugin.java.JavaPlugin;

public class Command {
	public final String usage;
	public final JavaPlugin plugin;

	public Command(String usage, JavaPlugin plugin) {
		this.usage = usage;
		this.plugin = plugin;
	}
}

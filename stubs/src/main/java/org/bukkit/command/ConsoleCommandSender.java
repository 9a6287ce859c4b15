// Stand-in for the Bukkit server API: the console, an op whose messages print as they are.
package org.bukkit.command;

public class ConsoleCommandSender extends CommandSender {
	public ConsoleCommandSender() {
		op = true;
	}
}

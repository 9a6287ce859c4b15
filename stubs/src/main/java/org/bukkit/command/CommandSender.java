// Stand-in for the Bukkit server API: whoever runs a command; an op has every node.
package org.bukkit.command;

import java.util.HashSet;
import java.util.Set;

public class CommandSender {
	public boolean op;
	public final Set<String> permissions = new HashSet<>();

	public void sendMessage(String message) {
		System.out.println(message);
	}

	public boolean hasPermission(String node) {
		return op || permissions.contains(node);
	}

	public boolean isOp() {
		return op;
	}
}

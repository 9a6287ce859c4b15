// Stand-in for the Bukkit server API: colours that turn into their § code in strings.
package org.bukkit;

public enum ChatColor {
	GREEN('a'), AQUA('b'), RED('c'), YELLOW('e');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	public String toString() {
		return "§" + code;
	}
}

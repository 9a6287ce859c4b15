// Stand-in for the Bukkit server API: a player, whose messages print as "[<name>] <text>".
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
	private final String name;

	public Player(String name) {
		this.name = name;
	}

	public void sendMessage(String message) {
		super.sendMessage("[" + name + "] " + message);
	}

	public Location getLocation() {
		return new Location();
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		sendMessage("sound " + sound);
	}

	public void closeInventory() {
		sendMessage("inventory closed");
	}
}

// Stand-in for the Bukkit server API: the sounds that the bundled config.yml names.
package org.bukkit;

public enum Sound {
	VILLAGER_NO, NOTE_BASS
}

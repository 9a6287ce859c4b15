// Stand-in for the Bukkit server API: materials with their legacy numeric ids.
package org.bukkit;

public enum Material {
	AIR(0), STONE(1), DIAMOND(264);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}
}

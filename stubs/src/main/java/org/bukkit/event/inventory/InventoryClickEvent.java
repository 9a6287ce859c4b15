// Stand-in for the Bukkit server API: a click on a slot of the inventory a player has open.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {
	private final int slot;
	private final ItemStack item;

	public InventoryClickEvent(Player player, int slot, ItemStack item) {
		super(player);
		this.slot = slot;
		this.item = item;
	}

	public Player getWhoClicked() {
		return getPlayer();
	}

	public int getSlot() {
		return slot;
	}

	public ItemStack getCurrentItem() {
		return item;
	}
}

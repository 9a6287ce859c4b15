/*
 * A Bukkit plugin that blocks inventory clicks, item drops and item pickups according to boolean
 * keys in its config, and answers one command that shows plugin info or reloads the config.
 * onEnable prints a console banner, writes the default config and registers the class as its own
 * event listener. The handlers have no cached state: they read getConfig() on every event, so a
 * reload applies at the next event. Player messages join the "prefix" value with a message key
 * after turning every & into § for color codes. Sounds are looked up by name in the Sound enum.
 */
package Lamplight;

import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin implements Listener {
	public void onEnable() {
		ConsoleCommandSender console = getServer().getConsoleSender();
		console.sendMessage("");
		// The banner text is written with & color codes and converted to § before sending, the
		// same conversion used for every config message below.
		console.sendMessage("&6-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-".replaceAll("&", "§"));
		console.sendMessage("");
		console.sendMessage(ChatColor.AQUA+"          专业物品保护".replaceAll("&", "§"));
		console.sendMessage(ChatColor.AQUA+"           Version " + this.getConfig().getString("ver").replaceAll("&", "§"));
		console.sendMessage(ChatColor.YELLOW+"      插件制作请联系ExampleDev".replaceAll("&", "§"));
		console.sendMessage("");
		console.sendMessage("&6-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-".replaceAll("&", "§"));
		console.sendMessage("");
		// saveDefaultConfig writes the bundled config.yml only when no config file exists yet, so
		// an edited file on disk is left as it is.
		saveDefaultConfig();
		// Registering this instance as a listener is what routes the three @EventHandler methods
		// below; without it no event is ever blocked.
		getServer().getPluginManager().registerEvents(this, this);
	}

	public void onDisable() {

	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// The alias the sender typed is compared, not the command's registered name, so only the
		// exact text "proitem" in any letter case reaches these branches.
		if(label.equalsIgnoreCase("proitem")) {
			if (args.length == 0) {
				sender.sendMessage(ChatColor.RED+"               专业物品保护");
				sender.sendMessage(ChatColor.RED+"此插件由ExampleDev制作!");
                sender.sendMessage(ChatColor.RED+"作者QQ : 12345678");
				sender.sendMessage(ChatColor.GREEN+"当前插件版本:"+ChatColor.YELLOW+this.getConfig().getString("ver"));
				return true;
			} else if(args.length == 1 && args[0].equalsIgnoreCase("reload")) {
				// Either the permission node or operator status is enough to reload.
				if(sender.hasPermission("proitem.reload") || sender.isOp()) {
					// Because the handlers query getConfig() on every event instead of caching
					// values, the reloaded values apply to the very next click, drop or pickup.
					reloadConfig();
					sender.sendMessage(getConfig().getString("prefix").replaceAll("&", "§")+getConfig().getString("reload").replaceAll("&", "§"));
					return false;
				}else {
					sender.sendMessage(getConfig().getString("prefix").replaceAll("&", "§")+getConfig().getString("noperm").replaceAll("&", "§"));
				}
			}
		}
		return false;
	}

	@EventHandler
	public void onClickSlot(InventoryClickEvent event) {
		ItemStack clicked = event.getCurrentItem();
		// a click outside the inventory has no item; treat it like an empty slot
		int ID = clicked == null ? 0 : clicked.getType().getId();
		Player p;
		// Each of the nine blocks pairs key Nomoveslot_n with slot index n-1, so Nomoveslot_1
		// guards slot 0 and Nomoveslot_9 guards slot 8. getSlot is the index within the clicked
		// inventory, so slot 0 of a chest matches as well. These blocks run only while
		// disable-item-move is false and check no bypass permission. The slot is a single value,
		// so at most one block fires per click.
		if(this.getConfig().getBoolean("Nomoveslot_1") & !this.getConfig().getBoolean("disable-item-move") && event.getSlot() == 0 && ID != 0) {
			event.setCancelled(true);
			p = (Player) event.getWhoClicked();
			// Closing the inventory happens after the cancel, so the item stays where it was and
			// the player is removed from the screen.
			if(getConfig().getBoolean("No move close")) {
				p.closeInventory();
			}
			if(this.getConfig().getBoolean("Message")) {
				p.sendMessage(getConfig().getString("prefix").replaceAll("&", "§")+getConfig().getString("moveitemMessage").replaceAll("&", "§"));
			}
			String move = getConfig().getString("No move sound");
			if(getConfig().getBoolean("Enablemovesound")) {
				// The config value must be the exact name of a Sound constant, or valueOf throws
				// IllegalArgumentException. Volume and pitch are both fixed at 1.
				p.playSound(p.getLocation(), Sound.valueOf(move), 1, 1);
			}
		}
		// Same rule as above for slot index 1, guarded by Nomoveslot_2.
		if(this.getConfig().getBoolean("Nomoveslot_2") & !this.getConfig().getBoolean("disable-item-move") && event.getSlot() == 1 && ID != 0) {
			event.setCancelled(true);
			p = (Player) event.getWhoClicked();
			if(getConfig().getBoolean("No move close")) {
				p.closeInventory();
			}
			if(this.getConfig().getBoolean("Message")) {
				p.sendMessage(getConfig().getString("prefix").replaceAll("&", "§")+getConfig().getString("moveitemMessage").replaceAll("&", "§"));
			}
			String move = getConfig().getString("No move sound");
			if(getConfig().getBoolean("Enablemovesound")) {
				p.playSound(p.getLocation(), Sound.valueOf(move), 1, 1);
			}
		}
		// Same rule for slot index 2, guarded by Nomoveslot_3.
		if(this.getConfig().getBoolean("Nomoveslot_3")& !this.getConfig().getBoolean("disable-item-move") && event.getSlot() == 2 && ID != 0) {
			event.setCancelled(true);
			p = (Player) event.getWhoClicked();
			if(getConfig().getBoolean("No move close")) {
				p.closeInventory();
			}
			if(this.getConfig().getBoolean("Message")) {
				p.sendMessage(getConfig().getString("prefix").replaceAll("&", "§")+getConfig().getString("moveitemMessage").replaceAll("&", "§"));
			}
			String move = getConfig().getString("No move sound");
			if(getConfig().getBoolean("Enablemovesound")) {
				p.playSound(p.getLocation(), Sound.valueOf(move), 1, 1);
			}
		}
		// Same rule for slot index 3, guarded by Nomoveslot_4.
		if(this.getConfig().getBoolean("Nomoveslot_4")& !this.getConfig().getBoolean("disable-item-move") && event.getSlot() == 3 && ID != 0) {
			event.setCancelled(true);
			p = (Player) event.getWhoClicked();
			if(getConfig().getBoolean("No move close")) {
				p.closeInventory();
			}
			if(this.getConfig().getBoolean("Message")) {
				p.sendMessage(getConfig().getString("prefix").replaceAll("&", "§")+getConfig().getString("moveitemMessage").replaceAll("&", "§"));
			}
			String move = getConfig().getString("No move sound");
			if(getConfig().getBoolean("Enablemovesound")) {
				p.playSound(p.getLocation(), Sound.valueOf(move), 1, 1);
			}
		}
		// Same rule for slot index 4, guarded by Nomoveslot_5.
		if(this.getConfig().getBoolean("Nomoveslot_5")& !this.getConfig().getBoolean("disable-item-move") && event.getSlot() == 4 && ID != 0) {
			event.setCancelled(true);
			p = (Player) event.getWhoClicked();
			if(getConfig().getBoolean("No move close")) {
				p.closeInventory();
			}
			if(this.getConfig().getBoolean("Message")) {
				p.sendMessage(getConfig().getString("prefix").replaceAll("&", "§")+getConfig().getString("moveitemMessage").replaceAll("&", "§"));
			}
			String move = getConfig().getString("No move sound");
			if(getConfig().getBoolean("Enablemovesound")) {
				p.playSound(p.getLocation(), Sound.valueOf(move), 1, 1);
			}
		}
		// Same rule for slot index 5, guarded by Nomoveslot_6.
		if(this.getConfig().getBoolean("Nomoveslot_6")& !this.getConfig().getBoolean("disable-item-move") && event.getSlot() == 5 && ID != 0) {
			event.setCancelled(true);
			p = (Player) event.getWhoClicked();
			if(getConfig().getBoolean("No move close")) {
				p.closeInventory();
			}
			if(this.getConfig().getBoolean("Message")) {
				p.sendMessage(getConfig().getString("prefix").replaceAll("&", "§")+getConfig().getString("moveitemMessage").replaceAll("&", "§"));
			}
			String move = getConfig().getString("No move sound");
			if(getConfig().getBoolean("Enablemovesound")) {
				p.playSound(p.getLocation(), Sound.valueOf(move), 1, 1);
			}
		}

		// Same rule for slot index 6, guarded by Nomoveslot_7.
		if(this.getConfig().getBoolean("Nomoveslot_7")& !this.getConfig().getBoolean("disable-item-move") && event.getSlot() == 6 && ID != 0) {
			event.setCancelled(true);
			p = (Player) event.getWhoClicked();
			if(getConfig().getBoolean("No move close")) {
				p.closeInventory();
			}
			if(this.getConfig().getBoolean("Message")) {
				p.sendMessage(getConfig().getString("prefix").replaceAll("&", "§")+getConfig().getString("moveitemMessage").replaceAll("&", "§"));
			}
			String move = getConfig().getString("No move sound");
			if(getConfig().getBoolean("Enablemovesound")) {
				p.playSound(p.getLocation(), Sound.valueOf(move), 1, 1);
			}
		}
		// Same rule for slot index 7, guarded by Nomoveslot_8.
		if(this.getConfig().getBoolean("Nomoveslot_8")& !this.getConfig().getBoolean("disable-item-move") && event.getSlot() == 7 && ID != 0) {
			event.setCancelled(true);
			p = (Player) event.getWhoClicked();
			if(getConfig().getBoolean("No move close")) {
				p.closeInventory();
			}
			if(this.getConfig().getBoolean("Message")) {
				p.sendMessage(getConfig().getString("prefix").replaceAll("&", "§")+getConfig().getString("moveitemMessage").replaceAll("&", "§"));
			}
			String move = getConfig().getString("No move sound");
			if(getConfig().getBoolean("Enablemovesound")) {
				p.playSound(p.getLocation(), Sound.valueOf(move), 1, 1);
			}
		}
		// Same rule for slot index 8, guarded by Nomoveslot_9.
		if(this.getConfig().getBoolean("Nomoveslot_9")& !this.getConfig().getBoolean("disable-item-move") && event.getSlot() == 8 && ID != 0) {
			event.setCancelled(true);
			p = (Player) event.getWhoClicked();
			if(getConfig().getBoolean("No move close")) {
				p.closeInventory();
			}
			if(this.getConfig().getBoolean("Message")) {
				p.sendMessage(getConfig().getString("prefix").replaceAll("&", "§")+getConfig().getString("moveitemMessage").replaceAll("&", "§"));
			}
			String move = getConfig().getString("No move sound");
			if(getConfig().getBoolean("Enablemovesound")) {
				p.playSound(p.getLocation(), Sound.valueOf(move), 1, 1);
			}
		}
		p = (Player) event.getWhoClicked();
		// The global rule applies only when disable-item-move is true, so it never overlaps the
		// per-slot blocks above. In that case it covers every slot, and holders of itemmove.bypass
		// skip it entirely.
		if(!p.hasPermission("itemmove.bypass") && this.getConfig().getBoolean("disable-item-move")) {
			if(ID != 0) {
				event.setCancelled(true);
				if(getConfig().getBoolean("No move close")) {
					p.closeInventory();
				}
				if(this.getConfig().getBoolean("Message")) {
					p.sendMessage(getConfig().getString("prefix").replaceAll("&", "§")+getConfig().getString("moveitemMessage").replaceAll("&", "§"));
				}
				String move = getConfig().getString("No move sound");
				if(getConfig().getBoolean("Enablemovesound")) {
					p.playSound(p.getLocation(), Sound.valueOf(move), 1, 1);
				}else if(p.hasPermission("moveitem.bypass")){
					// This is reached only when the move sound is disabled and the player holds
					// moveitem.bypass. It undoes the cancel set just above, so the click goes
					// through.
					event.setCancelled(false);
				}
			}
		}
	}
	@EventHandler
	public void onDrop(PlayerDropItemEvent event) {
		Player p = event.getPlayer();
		// Drops are blocked for every player without itemdrop.bypass while disable-item-drop is
		// true. The message and sound follow the same pattern as the click rule.
		if(!p.hasPermission("itemdrop.bypass") && this.getConfig().getBoolean("disable-item-drop")) {
			event.setCancelled(true);
			if(this.getConfig().getBoolean("Message")) {
				p.sendMessage(getConfig().getString("prefix").replaceAll("&", "§")+getConfig().getString("itemdropMessage").replaceAll("&", "§"));
			}
			String drop = getConfig().getString("No drop sound");
			if(getConfig().getBoolean("Enabledropsound")) {
				// The drop sound name is resolved through Sound.valueOf, so it needs a valid
				// constant name just like the move sound.
				p.playSound(p.getLocation(), Sound.valueOf(drop), 1, 1);
			}else if(p.hasPermission("itemdrop.bypass")){
				event.setCancelled(false);
			}
		}
	}
	@EventHandler
	public void onPick(PlayerPickupItemEvent event) {
		Player p = event.getPlayer();
		// Players without itempickup.bypass have pickups cancelled only when disable-item-pickup
		// is true. Otherwise the event is left untouched.
		if(!p.hasPermission("itempickup.bypass")) {
			if(this.getConfig().getBoolean("disable-item-pickup")) {
				event.setCancelled(true);
				if(this.getConfig().getBoolean("Message")) {
					p.sendMessage(getConfig().getString("prefix").replaceAll("&", "§")+getConfig().getString("itempickupMessage").replaceAll("&", "§"));
				}
				String pickup = getConfig().getString("No pickup sound");
				if(getConfig().getBoolean("Enablepickupsound")) {
					p.playSound(p.getLocation(), Sound.valueOf(pickup), 1, 1);
				}
			}
		}else if(p.hasPermission("itempickup.bypass")){
			// Bypass holders get the event explicitly uncancelled. This also clears a cancellation
			// set by any listener that ran before this one.
			event.setCancelled(false);
		}
	}
}

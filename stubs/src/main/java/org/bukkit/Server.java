// Stand-in for the Bukkit server: loads the plug-ins in plugins/, then runs console lines until "stop".
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	private final ConsoleCommandSender console = new ConsoleCommandSender();
	private final PluginManager pluginManager = new PluginManager();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final Map<String, Command> commands = new HashMap<>();
	private final Map<String, Player> players = new HashMap<>();

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		File folder = new File("plugins");
		folder.mkdirs();
		for(File jar : folder.listFiles((dir, name) -> name.endsWith(".jar"))) {
			server.load(jar, folder);
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for(String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			server.run(line);
		}
		server.plugins.forEach(JavaPlugin::onDisable);
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	// Loads a plug-in from its jar, or from a folder of classes, with its data in folder/<name>/.
	@SuppressWarnings("unchecked")
	public void load(File jar, File folder) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
		// A plugin.yml with no commands section makes this load fail, though Bukkit accepts
		// plug-ins that declare no commands.
		Map<String, Object> description = FileConfiguration.read(loader.findResource("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(folder, (String) description.get("name")));
		((Map<String, Map<String, String>>) description.get("commands")).forEach((name, command) -> commands.put(name, new Command(command.get("usage"), plugin)));
		plugins.add(plugin);
		plugin.onEnable();
	}

	public void run(String line) {
		String[] words = line.trim().split(" +");
		switch(words[0]) {
			case "op" -> player(words[1]).op = true;
			case "perm" -> player(words[1]).permissions.add(words[2]);
			case "sudo" -> dispatch(player(words[1]), Arrays.copyOfRange(words, 2, words.length));
			case "click" -> fire(new InventoryClickEvent(player(words[1]), Integer.parseInt(words[2]), words.length > 3 ? new ItemStack(Material.valueOf(words[3])) : null));
			case "drop" -> fire(new PlayerDropItemEvent(player(words[1])));
			case "pickup" -> fire(new PlayerPickupItemEvent(player(words[1])));
			default -> dispatch(console, words);
		}
	}

	private Player player(String name) {
		return players.computeIfAbsent(name, Player::new);
	}

	private void fire(Event event) {
		pluginManager.callEvent(event);
		System.out.println(event.isCancelled() ? "cancelled" : "allowed");
	}

	// A command that returns false gets its usage from plugin.yml; the label is the name as typed.
	private void dispatch(CommandSender sender, String[] words) {
		// Only names from plugin.yml are matched, with no aliases, and a permission set for a
		// command there is not checked as Bukkit would before onCommand.
		Command command = commands.get(words[0].toLowerCase());
		if(command == null) {
			sender.sendMessage("Unknown command: " + words[0]);
		} else if(!command.plugin.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
			sender.sendMessage(command.usage.replace("<command>", words[0]));
		}
	}
}

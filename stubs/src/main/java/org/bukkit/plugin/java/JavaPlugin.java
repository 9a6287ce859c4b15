// Stand-in for the Bukkit server API: a plug-in, its server and its config.yml over the bundled one.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {
	private Server server;
	private File configFile;
	private FileConfiguration config;

	public final void init(Server server, File dataFolder) {
		this.server = server;
		configFile = new File(dataFolder, "config.yml");
	}

	public Server getServer() {
		return server;
	}

	public void onEnable() {

	}

	public void onDisable() {

	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	public FileConfiguration getConfig() {
		if(config == null) {
			reloadConfig();
		}
		return config;
	}

	// A key missing from the data folder's config.yml resolves from the one in the jar.
	public void reloadConfig() {
		// With no bundled config.yml the read gets a null URL and throws, and any load failure
		// throws too; Bukkit then skips the defaults, or logs the error and goes on.
		try {
			Map<String, Object> values = new HashMap<>(FileConfiguration.read(getClass().getResource("/config.yml")));
			if(configFile.exists()) {
				values.putAll(FileConfiguration.read(configFile.toURI().toURL()));
			}
			config = new FileConfiguration(values);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void saveDefaultConfig() {
		if(!configFile.exists()) {
			try (InputStream bundled = getClass().getResourceAsStream("/config.yml")) {
				configFile.getParentFile().mkdirs();
				Files.copy(bundled, configFile.toPath());
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}
}

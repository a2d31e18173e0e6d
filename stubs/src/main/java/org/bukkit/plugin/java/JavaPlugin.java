// Bukkit API stand-in.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.logging.*;
import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements CommandExecutor {
	private final Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
	private final String name = (String) description.get("name");
	private final Path configFile = Path.of("plugins", name, "config.yml");
	private final Map<String, Command> commands = new HashMap<>();
	private FileConfiguration config;

	public void onEnable() {
	}

	public void onDisable() {
	}

	public Logger getLogger() {
		return new Logger(name, null) {
			public void log(LogRecord record) {
				System.err.println("[" + name + "] " + record.getMessage());
			}
		};
	}

	public Command getCommand(String command) {
		return ((Map<?, ?>) description.get("commands")).containsKey(command) ? commands.computeIfAbsent(command, key -> new Command()) : null;
	}

	public void saveDefaultConfig() {
		try {
			if (Files.notExists(configFile)) {
				Files.createDirectories(configFile.getParent());
				Files.copy(getClass().getResourceAsStream("/config.yml"), configFile);
			}
			// Bukkit's saveDefaultConfig only copies the file and does not load it.
			config = new FileConfiguration(new Yaml().load(Files.readString(configFile)));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * This is null until saveDefaultConfig runs. Bukkit's getConfig loads the file itself on first
	 * call.
	 */
	public FileConfiguration getConfig() {
		return config;
	}
}

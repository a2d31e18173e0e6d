// Bukkit API and Minecraft server stand-in.
package org.bukkit;

import java.io.*;
import java.util.*;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class Bukkit {
	private static final Map<String, Player> players = new HashMap<>();
	private static PluginManager pluginManager;
	private static JavaPlugin plugin;

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	public static Player getPlayerExact(String name) {
		// The lookup here is case-sensitive, unlike Bukkit's getPlayerExact, which ignores case.
		return players.get(name);
	}

	public static boolean dispatchCommand(CommandSender sender, String line) {
		String[] words = line.split(" ");
		// An unknown command throws here, where Bukkit's dispatchCommand returns false.
		return plugin.getCommand(words[0]).execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	public static void main(String[] args) throws Exception {
		Map<String, String> description = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
		pluginManager = new PluginManager();
		plugin = (JavaPlugin) Class.forName(description.get("main")).getConstructor().newInstance();
		plugin.onEnable();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			String[] words = line.split(" ");
			if (words[0].equals("join")) {
				Player player = new Player(words[1], List.of(words).subList(2, words.length));
				players.put(words[1], player);
				pluginManager.callEvent(new PlayerJoinEvent(player));
			} else {
				CommandSender sender = words[0].equals("console") ? System.out::println : players.get(words[0]);
				dispatchCommand(sender, line.substring(words[0].length() + 1));
			}
		}
		plugin.onDisable();
	}
}

// Bukkit API stand-in.
package org.bukkit.entity;

import java.util.List;
import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	private final String name;
	private final List<String> permissions;
	private boolean allowFlight;

	public Player(String name, List<String> permissions) {
		this.name = name;
		this.permissions = permissions;
	}

	public String getName() {
		return name;
	}

	public boolean hasPermission(String permission) {
		// Only names listed at join count here. Bukkit also applies op status and permission
		// defaults.
		return permissions.contains(permission);
	}

	public boolean performCommand(String line) {
		return Bukkit.dispatchCommand(this, line);
	}

	public boolean getAllowFlight() {
		return allowFlight;
	}

	public void setAllowFlight(boolean allowFlight) {
		this.allowFlight = allowFlight;
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}
}

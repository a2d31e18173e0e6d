package com.gmail.gremorydev14.simplefly;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Acts as both the executor of "fly" and the listener for joins, registering itself for each in
 * onEnable.
 */
public class Main extends JavaPlugin implements Listener {
	
    /**
     * saveDefaultConfig writes config.yml only when it is absent, so a server's edited messages
     * are kept across restarts.
     */
    @Override 
    public void onEnable() {
    	// Save the default configuration
    	saveDefaultConfig();
		// Register the command
		getCommand("fly").setExecutor(this);
    	// Register the listener
    	Bukkit.getPluginManager().registerEvents(this, this);
    	// Show console message
    	getLogger().info("SimpleFly activated by JaneSmith");
    }
    
    @Override 
    public void onDisable() {
    	// Show console message
    	getLogger().info("SimpleFly deactivated by JaneSmith");
    }
    
    /**
     * Runs "/fly" as the player, so joining toggles flight rather than forcing it on, and the
     * player gets the usual message.
     */
    @EventHandler
	private void onJoin(PlayerJoinEvent e) {
    	Player p = e.getPlayer();
    	// Check if 'on-join' is true in the configuration
    	if (getConfig().getBoolean("fly.on-join") && p.hasPermission("simplefly.fly")) {
    		// Perform '/fly' command to the player
    		p.performCommand("fly");
    	}
    }
    
    /**
     * With no arguments the sender's own flight is toggled; otherwise only the first argument is
     * read as a player name and the rest are ignored.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
    	// Check if the 'sender' is a player
    	if (!(sender instanceof Player)) {
    		// Display message if it is not a player
    		sender.sendMessage("§cOnly for players");
    		return true;
    	}
    	// Define the player if the 'sender' is a player
    	Player p = (Player) sender;
    		// Check the command has no arguments
            if (args.length == 0) {
            	// Check if the player has permission
            	if (p.hasPermission("simplefly.fly")) {
            		// Enables or disables fly
            		p.setAllowFlight(!p.getAllowFlight());
            		// Send a message to display the fly has been activated
            		if (p.getAllowFlight()) {
            			// Every '&' becomes a section-sign colour code and each literal
            			// backslash-n from the config becomes a line break, so "&aOn\nnow" shows
            			// green text on two lines.
            			p.sendMessage(getConfig().getString("fly.on-you-fly").replace("&", "§")
            					.replace("\\n", "\n"));
            		// Send a message to display the fly has been disabled
            		} else {
            			p.sendMessage(getConfig().getString("fly.off-you-fly").replace("&", "§")
            					.replace("\\n", "\n"));
            		}
            	// Send a message to display you do not have the permission
            	} else {
            		p.sendMessage(getConfig().getString("fly.no-permission").replace("&", "§")
            				.replace("\\n", "\n"));
            	}
            // Check the command has arguments
            } else if (args.length >= 1) {
            	// Check if the player has permission
            	if (p.hasPermission("simplefly.fly_other")) {
            		// Define the target using the playername in arguments
            		Player t = Bukkit.getPlayerExact(args[0]);
                    // Check if the target is online
            		if (t != null) {
            			// Enables or disables fly to the target
            			t.setAllowFlight(!t.getAllowFlight());
            			// Check if fly is enabled 
            			if (t.getAllowFlight()) {
            				// Send a message to display the target has fly enabled
            				p.sendMessage(getConfig().getString("fly.other-on").replace("&", "§")
            					.replace("{0}", t.getName()).replace("\\n", "\n"));
            				// Send a message to tell the target who enabled their fly
            				t.sendMessage(getConfig().getString("fly.other-on-target").replace("&", "§")
                					.replace("{0}", p.getName()).replace("\\n", "\n"));
            			// Check if fly is disabled 
            			} else {
            				// Send a message to display the target has fly disabled
            				p.sendMessage(getConfig().getString("fly.other-off").replace("&", "§")
                					.replace("{0}", t.getName()).replace("\\n", "\n"));
            				// Send a message to tell the target who disabled their fly
            				t.sendMessage(getConfig().getString("fly.other-off-target").replace("&", "§")
                					.replace("{0}", p.getName()).replace("\\n", "\n"));
            			}
            		// Send a message to display the target does not exist
            		} else {
            			// getPlayerExact needs the full name, so a partial name also ends up here.
            			p.sendMessage(getConfig().getString("fly.on-offline").replace("&", "§")
        						.replace("\\n", "\n"));
            		}
            	// Send a message to display you do not have the permission
            	} else {
            		// Naming any player, even oneself, needs simplefly.fly_other.
            		p.sendMessage(getConfig().getString("fly.no-permission").replace("&", "§")
            				.replace("\\n", "\n"));
            	}
            }
    	// The command was handled, so no usage message is shown
    	return true;
    }
    
}

/*
 * Runs the SimpleFly plugin through the stub server. Each test feeds it a script of join and
 * command lines and compares all printed output with the expected text. Afterwards it reads flight
 * state from players, who stay in the server's static map after the run.
 */
package com.gmail.gremorydev14.simplefly;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import org.bukkit.Bukkit;
import org.junit.*;

public class MainTest {
	private static final Path CONFIG = Path.of("plugins/SimpleFly/config.yml");

	@Before
	public void removeConfig() throws Exception {
		// Without the old file, saveDefaultConfig copies the bundled default again, so no test
		// sees a config written by another.
		Files.deleteIfExists(CONFIG);
	}

	/**
	 * The lines reach Bukkit.main as standard input. Output is decoded as UTF-8 because the §
	 * colour codes are not ASCII.
	 */
	private static String run(String... lines) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes()));
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			Bukkit.main(new String[0]);
		} finally {
			// Restoring stdout here keeps later output out of the capture, even if main throws.
			System.setOut(out);
		}
		return printed.toString("UTF-8");
	}

	@Test
	public void flyTogglesTheSendersOwnFlight() throws Exception {
		assertEquals("[Alice] §aFly on.\n[Alice] §cFly off.\n[Bob] §cNo permission.\n",
				run("join Alice simplefly.fly", "Alice fly", "Alice fly", "join Bob simplefly.fly_other", "Bob fly"));
		// Bob only has simplefly.fly_other, so his own fly is refused and his flight stays off.
		assertFalse(Bukkit.getPlayerExact("Bob").getAllowFlight());
	}

	@Test
	public void flyWithANameTogglesThatPlayersFlight() throws Exception {
		// "Bo" is not an exact name, so it reports not online. The extra "Alice" in the second
		// call still just toggles Bob.
		assertEquals("[Alice] §aFly on for Bob.\n[Bob] §aAlice gave you fly.\n[Alice] §cFly off for Bob.\n"
				+ "[Bob] §cAlice took your fly.\n[Alice] §cPlayer not online.\n"
				+ "[Bob] §cNo permission.\n", run("join Alice simplefly.fly_other", "join Bob simplefly.fly",
						"Alice fly Bob", "Alice fly Bob Alice", "Alice fly Bo", "Bob fly Bob"));
		assertFalse(Bukkit.getPlayerExact("Alice").getAllowFlight());
		assertFalse(Bukkit.getPlayerExact("Bob").getAllowFlight());
	}

	@Test
	public void flyFromTheConsoleIsOnlyForPlayers() throws Exception {
		assertEquals("§cOnly for players\n", run("console fly"));
	}

	@Test
	public void joiningRunsFlyWhenTheKeptConfigSetsOnJoinAndThePlayerMayFly() throws Exception {
		run("join Alice simplefly.fly");
		assertFalse(Bukkit.getPlayerExact("Alice").getAllowFlight());
		// The YAML keeps a literal backslash-n. The expected output shows it turned into a line
		// break and & turned into §. Bob, joining without permission, gets nothing.
		Files.writeString(CONFIG, "fly:\n  on-join: true\n  on-you-fly: '&eUp\\nand away'\n");
		assertEquals("[Alice] §eUp\nand away\n", run("join Alice simplefly.fly", "join Bob"));
		assertTrue(Bukkit.getPlayerExact("Alice").getAllowFlight());
	}
}

/*
 * Tests load the plug-in from target/classes into a Server with a fresh temporary plugins folder,
 * capture standard output, and compare what console lines print: player messages, sounds, replies
 * and the allowed or cancelled verdict of each fired event. run returns only its own lines'
 * output, and rules rewrites config.yml and then reloads it, so a rule holds only after that
 * reload.
 */
package Lamplight;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the stand-in server with the plug-in as the host loads it, and types console lines.
 */
class mainTest {
	/**
	 * Kept so that restore can put back the real output after start replaces System.out.
	 */
	private final PrintStream stdout = System.out;
	private final ByteArrayOutputStream output = new ByteArrayOutputStream();
	@TempDir
	File plugins;
	Path config;
	Server server;

	@BeforeEach
	void start() throws Exception {
		// Auto-flush with UTF-8, so the § codes and Chinese messages decode exactly when the
		// buffer is read back.
		System.setOut(new PrintStream(output, true, StandardCharsets.UTF_8));
		server = new Server();
		server.load(new File("target/classes"), plugins);
		config = plugins.toPath().resolve("ProItem/config.yml");
	}

	@AfterEach
	void restore() {
		System.setOut(stdout);
	}

	// Returns what the lines print, and nothing printed before them.
	String run(String... lines) {
		// Clears everything printed so far, including the banner from loading.
		output.reset();
		for(String line : lines) {
			server.run(line);
		}
		return output.toString(StandardCharsets.UTF_8);
	}

	// Sets the rules as an admin does: edits config.yml, then reloads it.
	void rules(String yaml) throws IOException {
		Files.writeString(config, yaml);
		run("proitem reload");
	}

	@Test
	void enablingShowsBannerAndKeepsEditedConfig() throws Exception {
		// The banner is printed while start loads the plug-in, so it is read before any run resets
		// the buffer.
		assertTrue(output.toString(StandardCharsets.UTF_8).contains("§b           Version 1.0\n"));
		assertEquals(Files.readString(Path.of("target/classes/config.yml")), Files.readString(config));
		Files.writeString(config, "ver: edited\n");
		// Loading again into the same temporary folder must leave the edited file as it is and
		// show its ver.
		start();
		assertTrue(output.toString(StandardCharsets.UTF_8).contains("Version edited\n"));
		assertEquals("ver: edited\n", Files.readString(config));
	}

	@Test
	void proitemShowsInfoOrUsage() {
		assertTrue(run("proitem").endsWith("§c作者QQ : 12345678\n§a当前插件版本:§e1.0\n"));
		assertEquals("/proitem [reload]\n", run("proitem foo"));
	}

	@Test
	void reloadNeedsNodeOrOp() throws IOException {
		run("perm steve proitem.reload", "op alex");
		Files.writeString(config, "ver: '2.0'\n");
		assertTrue(run("sudo steve proitem reload").startsWith("[steve] §6[专业物品保护] §a配置已重新加载!\n"));
		assertTrue(run("proitem").endsWith("§e2.0\n"));
		Files.writeString(config, "ver: '3.0'\n");
		assertTrue(run("sudo alex proitem reload").startsWith("[alex] §6[专业物品保护] §a配置已重新加载!\n"));
		Files.writeString(config, "ver: '4.0'\n");
		// bob has neither the node nor op, so the reload is refused and the next check still shows
		// 3.0, not 4.0.
		assertTrue(run("sudo bob proitem reload").startsWith("[bob] §6[专业物品保护] §c你没有权限!\n"));
		assertTrue(run("proitem").endsWith("§e3.0\n"));
	}

	@Test
	void slotLocksCancelOnlyTheirSlotWhenItHoldsAnItem() throws IOException {
		rules("Nomoveslot_3: true\nNo move close: true\n");
		// Slots count from zero, so Nomoveslot_3 locks slot 2, and the inventory closes before the
		// message and sound.
		assertEquals("[steve] inventory closed\n[steve] §6[专业物品保护] §c你不能移动这个物品!\n[steve] sound VILLAGER_NO\ncancelled\n", run("click steve 2 STONE"));
		// Another slot, an AIR item and a click with no item (null) all pass.
		assertEquals("allowed\nallowed\nallowed\n", run("click steve 3 STONE", "click steve 2 AIR", "click steve 2"));
		for(int n = 1; n <= 9; n++) {
			rules("Nomoveslot_" + n + ": true\nMessage: false\nEnablemovesound: false\n");
			// Slot n - 1 is locked and slot n is not: with n = 9, slot 8 is cancelled and slot 9
			// is allowed.
			assertEquals("cancelled\nallowed\n", run("click steve " + (n - 1) + " DIAMOND", "click steve " + n + " DIAMOND"));
		}
	}

	@Test
	void disableItemMoveCancelsAnyItemUnlessBypassed() throws IOException {
		rules("disable-item-move: true\nNomoveslot_1: true\nEnablemovesound: false\n");
		assertEquals("[steve] §6[专业物品保护] §c你不能移动这个物品!\ncancelled\n", run("click steve 20 STONE"));
		assertEquals("allowed\n", run("click steve 20"));
		// The bypass node lifts both rules, including the lock on slot 0.
		assertEquals("allowed\n", run("perm steve itemmove.bypass", "click steve 0 STONE"));
	}

	@Test
	void unknownMoveSoundStillCancels() throws IOException {
		rules("Nomoveslot_1: true\nNo move sound: NOPE\n");
		// The output must end with the unknown name, and the click must still be cancelled.
		assertTrue(run("click steve 0 STONE").endsWith("NOPE\ncancelled\n"));
	}

	@Test
	void dropProtection() throws IOException {
		assertProtects("disable-item-drop", "drop", "itemdrop.bypass", "§c你不能丢弃物品!\n[steve] sound VILLAGER_NO\n");
	}

	@Test
	void pickupProtection() throws IOException {
		assertProtects("disable-item-pickup", "pickup", "itempickup.bypass", "§c你不能捡起物品!\n[steve] sound NOTE_BASS\n");
	}

	void assertProtects(String rule, String action, String bypass, String message) throws IOException {
		// The action passes before the rule is set, is cancelled with message and sound after it,
		// and passes again once the bypass node is granted.
		assertEquals("allowed\n", run(action + " steve"));
		rules(rule + ": true\n");
		assertEquals("[steve] §6[专业物品保护] " + message + "cancelled\n", run(action + " steve"));
		assertEquals("allowed\n", run("perm steve " + bypass, action + " steve"));
	}
}

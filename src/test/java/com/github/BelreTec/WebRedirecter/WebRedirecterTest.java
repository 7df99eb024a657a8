/*
 * Runs the plug-in in a separate JVM under the console server and checks what it prints for the
 * website command. website() resets the plugins/WebRedirecter files, writes the message and
 * address files only when an address is given, sends website then stop, and returns all output
 * with errors merged.
 */
package com.github.BelreTec.WebRedirecter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Scanner;

import org.junit.Test;

public class WebRedirecterTest {
	static String website(String address, boolean headless) throws Exception {
		// The empty name targets the folder itself, deleted last because File.delete only removes
		// a directory once it is empty.
		for (String name : new String[] {"website-adress.txt", "redirection-message.txt", ""}) new File("plugins/WebRedirecter/" + name).delete();
		if (address != null) {
			new File("plugins/WebRedirecter").mkdirs();
			Files.write(Paths.get("plugins/WebRedirecter/redirection-message.txt"), "Visit us".getBytes());
			Files.write(Paths.get("plugins/WebRedirecter/website-adress.txt"), address.getBytes());
		}
		Process server = new ProcessBuilder("java", "-Djava.awt.headless=" + headless, "-cp", System.getProperty("java.class.path"), "org.bukkit.ConsoleServer").redirectErrorStream(true).start();
		server.getOutputStream().write("website\nstop\n".getBytes());
		server.getOutputStream().close();
		// The \A delimiter makes next() return the whole stream, read until the process ends after
		// stop.
		return new Scanner(server.getInputStream()).useDelimiter("\\A").next();
	}

	@Test
	public void websiteSendsMessageAndOpensAddress() throws Exception {
		File opened = new File("opened-urls.txt");
		opened.delete();
		String out = website("http://localhost/shop", false);
		assertTrue(out, out.contains("enabled successfully") && out.contains("Visit us") && out.contains("disabled successfully"));
		// Polls up to 50 times at 100 ms, about five seconds, for the opened address to appear.
		for (int i = 0; i < 50 && opened.length() == 0; i++) Thread.sleep(100);
		assertEquals("http://localhost/shop\n", new String(Files.readAllBytes(opened.toPath())));
	}

	@Test
	public void errorBranchesSendTheirMessageAndUsage() throws Exception {
		for (boolean headless : new boolean[] {false, true}) {
			String out = website(null, headless);
			assertTrue(out, out.contains("Internal error: Cause not found\n/website"));
		}
		String out = website("http://a b/", false);
		assertTrue(out, out.contains("We're sorry the website adress cannot be resolved.Contact your admins\n/website"));
	}
}

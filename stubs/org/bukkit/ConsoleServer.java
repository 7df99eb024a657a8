// Stand-in for the server: loads the plug-in that plugin.yml names and runs console commands.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public class ConsoleServer {
	public static void main(String[] args) throws Exception {
		Map<String, String> usages = new HashMap<>();
		String main = null, command = null;
		BufferedReader yml = new BufferedReader(new InputStreamReader(ConsoleServer.class.getResourceAsStream("/plugin.yml")));
		for (String line; (line = yml.readLine()) != null;) {
			// Only main, two-space-indented command names and usage lines are matched, line by
			// line, whereas a Bukkit server parses plugin.yml as full YAML.
			String[] pair = line.trim().split(":\\s*", 2);
			if (line.startsWith("main:")) main = pair[1];
			else if (line.matches("  \\w+:")) usages.put(command = pair[0], "");
			else if (pair[0].equals("usage")) usages.put(command, pair[1]);
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName(main).newInstance();
		plugin.onEnable();
		CommandSender console = System.out::println;
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			String[] words = line.trim().split("\\s+");
			String label = words[0].replaceFirst("^/", "");
			String usage = usages.get(label);
			if (usage == null) System.out.println("Unknown command: " + label);
			else if (!plugin.onCommand(console, new Command(label), label, Arrays.copyOfRange(words, 1, words.length)))
				System.out.println(usage.replace("<command>", label));
		}
		plugin.onDisable();
	}
}

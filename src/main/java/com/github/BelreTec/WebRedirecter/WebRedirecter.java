/*
 * Bukkit plugin that, when enabled, makes sure a data folder and two text files exist, then
 * answers the "website" command. The command sends the sender the message file's text, then opens
 * the address file's text in a browser on the machine running the server. Each failure either
 * tells the sender what went wrong or prints a stack trace, and the handler then returns false.
 */
package com.github.BelreTec.WebRedirecter;

import java.awt.Desktop;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public class WebRedirecter extends JavaPlugin {
	Logger log;
	/**
	 * These paths are relative to the server's working directory.
	 */
	File folders = 	new File("plugins/WebRedirecter/");
	File websiteAddressFile = new File("plugins/WebRedirecter/website-adress.txt");
	File redirectionMessageFile = new File("plugins/WebRedirecter/redirection-message.txt");
	
	public void onEnable(){
		folders.mkdirs();
		try
		{
			// Opening in append mode creates the files if missing without clearing their content
			FileWriter redirectionMessageWriter = new FileWriter(redirectionMessageFile,true);
			FileWriter websiteAddressWriter = new FileWriter(websiteAddressFile, true);
			redirectionMessageWriter.write("");
			websiteAddressWriter.write("");
			redirectionMessageWriter.close();
			websiteAddressWriter.close();
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
		
		
		// The logger is set only in onEnable, and onDisable uses it.
		log = getLogger();
		log.info("WebRedirecter 1.2.5_01 by ExampleAuthor has been enabled successfully!");
	}
	
	public void onDisable(){
		log.info("WebRedirecter 1.2.5_01 by ExampleAuthor has been disabled successfully!");
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		if(cmd.getName().equalsIgnoreCase("website")){
			try
			{

								FileReader redirectionMessageReader = new FileReader(redirectionMessageFile);
								String redirectionMessage = "";
								int character = 0;
								while ((character = redirectionMessageReader.read()) != -1) redirectionMessage = redirectionMessage + (char)character;
								redirectionMessageReader.close();
								sender.sendMessage(redirectionMessage);
								try
								{
									FileReader websiteAddressReader = new FileReader(websiteAddressFile);
									String websiteAddress = "";
									int websiteAddressCharacter = 0;
									while ((websiteAddressCharacter = websiteAddressReader.read()) != -1) websiteAddress = websiteAddress + (char)websiteAddressCharacter;
									websiteAddressReader.close();
									// A malformed URL throws MalformedURLException, which is an
									// IOException, while a URL that cannot become a URI throws
									// URISyntaxException.
									Desktop.getDesktop().browse(new URL(websiteAddress).toURI());
									return true;
								}
								catch(FileNotFoundException e)
								{
									sender.sendMessage("We're sorry, the website adress file cannot be resolved." +
												"Contact your administrators.");
									return false;
								}
								catch (IOException | UnsupportedOperationException e)
								{
									sender.sendMessage("Internal error: Cause not found");
									return false;
								}
								catch (URISyntaxException e)
								{
									sender
											.sendMessage("We're sorry the website adress cannot be resolved.Contact your admins");
									return false;
								}
							}
			catch(FileNotFoundException e)
			{
				e.printStackTrace();
				return false;
			}
			catch(IOException e)
			{
				e.printStackTrace();
				return false;
			}
		}
		// Any other command name is reported as unhandled.
		return false;
	}
}

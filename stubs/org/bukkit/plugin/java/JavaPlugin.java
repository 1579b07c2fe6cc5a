// Stand-in for the Bukkit server: a plugin's base.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin
{
	private Server server;
	private File dataFolder;
	private FileConfiguration config;

	public void init(Server server, File dataFolder)
	{
		this.server = server;
		this.dataFolder = dataFolder;
	}

	public Server getServer()
	{
		return server;
	}

	public FileConfiguration getConfig()
	{
		if(config == null)
		{
			config = new FileConfiguration();
			try
			{
				// Bukkit also sets defaults from the jar's config.yml; this stub loads only the
				// data folder's file.
				config.load(new File(dataFolder, "config.yml"));
			}
			catch(IOException ex)
			{
				server.getLogger().log(Level.SEVERE, "Cannot load config.yml", ex);
			}
		}
		return config;
	}

	public void saveConfig()
	{
		try
		{
			getConfig().save(new File(dataFolder, "config.yml"));
		}
		catch(IOException ex)
		{
			server.getLogger().log(Level.SEVERE, "Could not save config.yml", ex);
		}
	}

	public void onEnable()
	{
	}

	public void onDisable()
	{
	}
}

/*
 * Plugin entry point: on enable it loads the configuration, filling in defaults, then registers
 * one spread listener, False when "force" is true and listener otherwise. Its public fields pass
 * the settings to that listener, which reads them at runtime.
 */
package Fire;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Fix extends JavaPlugin
{
	public boolean forceFix;
	public boolean absolut = false;
	public List<Integer> force = new ArrayList<Integer>();
	public int slim;
	public double chance;
			
	@Override
	public void onEnable()
	{
		initConfig();
		FileConfiguration config = getConfig();
		// With enable set to false the plugin disables itself and registers no listener.
		if(!config.getBoolean("enable"))
		{
			getServer().getPluginManager().disablePlugin(this);
			
			return;
		}
		if(!this.forceFix )
		{
		
			this.getServer().getPluginManager().registerEvents(new listener(this, slim), this);
		}
		else
		{
			this.getServer().getPluginManager().registerEvents(new False(this, slim), this);
		}
		this.getServer().getLogger().severe("FireFix enabeled!");
	}
	@Override
	public void onDisable()
	{
		this.getServer().getLogger().severe("FireFix disabeled!");
	}
	
	private void initConfig()
	{
		FileConfiguration config = getConfig();
		if(!config.isBoolean("enable"))
		{
			config.set("enable", true);
		}
		if(!config.isString("block"))
		{
			config.set("block", "7;8;9;10;11");
		}
		// Each semicolon-separated entry must be an integer; parseInt throws on anything else, and
		// the exception leaves onEnable.
		String s[] = ((String) config.get("block")).split(";");
		for(int i = 0; i < s.length; i++)
		{
			force.add(Integer.parseInt(s[i]));
		}
		if(!config.isBoolean("force"))
		{
			config.set("force", true);
		}
		this.forceFix = config.getBoolean("force");
		// Values above 26 revert to 5, so listener can always pick that many distinct cells out of
		// its 27.
		if(!config.isInt("spread-limit") || config.getInt("spread-limit") > 26)
		{
			config.set("spread-limit", 5);
		}
		slim = config.getInt("spread-limit");
		if(!config.isBoolean("absolut"))
		{
			config.set("absolut", false);
		}
		this.absolut = config.getBoolean("absolut");
		// Integers are accepted too; values above 1.0 revert to 0.3.
		if(!config.isDouble("fall-chance") && !config.isInt("fall-chance") || config.getDouble("fall-chance") > 1.0)
		{
			config.set("fall-chance", 0.3);
		}
		this.chance = config.getDouble("fall-chance");
		saveConfig();
	}	
	
}

// Stand-in for the Bukkit server: loads the plugin that plugin.yml names and runs console lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.block.Block;
import org.bukkit.entity.FallingBlock;
import org.bukkit.event.block.BlockBurnEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/**
 * Bukkit's Server is an interface; this stub is a class that loads and enables one plugin in its
 * constructor.
 */
public class Server
{
	private static final String USAGE = "usage: fill x1 y1 z1 x2 y2 z2 t | place x y z t | burn x y z | tick n | show y x1 z1 x2 z2 | stop";

	private final Logger logger = Logger.getLogger("Minecraft");
	private final PluginManager pluginManager = new PluginManager(logger);
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final World world = new World();
	private final JavaPlugin plugin;

	public static void main(String[] args) throws Exception
	{
		new Server(new File("plugins")).console(new BufferedReader(new InputStreamReader(System.in)), System.out);
	}

	public Server(File pluginsFolder) throws Exception
	{
		Map<String, Object> description;
		try(InputStream in = Server.class.getClassLoader().getResourceAsStream("plugin.yml"))
		{
			description = new Yaml().load(in);
		}
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(pluginsFolder, (String) description.get("name")));
		// Here no onLoad call comes before enabling, unlike Bukkit.
		pluginManager.enablePlugin(plugin);
	}

	public Logger getLogger()
	{
		return logger;
	}

	public PluginManager getPluginManager()
	{
		return pluginManager;
	}

	public BukkitScheduler getScheduler()
	{
		return scheduler;
	}

	/**
	 * Bukkit's getWorld takes a world name or UUID; this stub has one world and takes no argument.
	 */
	public World getWorld()
	{
		return world;
	}

	public void console(BufferedReader in, PrintStream out) throws IOException
	{
		String line;
		while((line = in.readLine()) != null && !line.trim().equals("stop"))
		{
			command(line, out);
		}
		pluginManager.disablePlugin(plugin);
	}

	public void command(String line, PrintStream out)
	{
		String[] words = line.trim().split("\\s+");
		int[] n = new int[words.length - 1];
		try
		{
			for(int i = 0; i < n.length; i++)
			{
				n[i] = Integer.parseInt(words[i + 1]);
			}
		}
		catch(NumberFormatException ex)
		{
			n = new int[0];
		}
		String form = words[0] + " " + n.length;
		if(form.equals("fill 7"))
		{
			for(int x = n[0]; x <= n[3]; x++)
			{
				for(int y = n[1]; y <= n[4]; y++)
				{
					for(int z = n[2]; z <= n[5]; z++)
					{
						world.setBlockTypeIdAt(x, y, z, n[6]);
					}
				}
			}
		}
		else if(form.equals("place 4"))
		{
			world.setBlockTypeIdAt(n[0], n[1], n[2], n[3]);
			pluginManager.callEvent(new BlockPlaceEvent(new Block(world, n[0], n[1], n[2])));
		}
		else if(form.equals("burn 3"))
		{
			pluginManager.callEvent(new BlockBurnEvent(new Block(world, n[0], n[1], n[2])));
		}
		else if(form.equals("tick 1"))
		{
			scheduler.tick(n[0]);
		}
		else if(form.equals("show 5"))
		{
			show(n[0], n[1], n[2], n[3], n[4], out);
		}
		else
		{
			out.println(USAGE);
		}
	}

	private void show(int y, int x1, int z1, int x2, int z2, PrintStream out)
	{
		for(int z = z1; z <= z2; z++)
		{
			StringBuilder row = new StringBuilder();
			for(int x = x1; x <= x2; x++)
			{
				row.append(String.format("%3d", world.getBlockTypeIdAt(x, y, z)));
			}
			out.println(String.format("z=%3d:", z) + row);
		}
		for(FallingBlock f : world.getFallingBlocks())
		{
			Location l = f.getLocation();
			out.println("falling " + f.getBlockId() + " at " + l.getX() + " " + l.getY() + " " + l.getZ() + " drop " + f.getDropItem());
		}
	}
}

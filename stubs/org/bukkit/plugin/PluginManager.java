// Stand-in for the Bukkit server: enables plugins and hands events to their listeners.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager
{
	private final Logger logger;
	private final Map<JavaPlugin, Map<Method, Listener>> handlers = new LinkedHashMap<JavaPlugin, Map<Method, Listener>>();

	public PluginManager(Logger logger)
	{
		this.logger = logger;
	}

	/** An error in onEnable is logged; the plugin stays enabled with what it had registered. */
	public void enablePlugin(JavaPlugin plugin)
	{
		handlers.put(plugin, new LinkedHashMap<Method, Listener>());
		try
		{
			plugin.onEnable();
		}
		catch(RuntimeException ex)
		{
			logger.log(Level.SEVERE, "Error occurred while enabling " + plugin.getClass().getName(), ex);
		}
	}

	public void disablePlugin(JavaPlugin plugin)
	{
		if(handlers.remove(plugin) != null)
		{
			plugin.onDisable();
		}
	}

	public void registerEvents(Listener listener, JavaPlugin plugin)
	{
		for(Method method : listener.getClass().getDeclaredMethods())
		{
			if(method.isAnnotationPresent(EventHandler.class))
			{
				// For a plugin that is not enabled, get gives null here and this throws; Bukkit
				// throws IllegalPluginAccessException.
				handlers.get(plugin).put(method, listener);
			}
		}
	}

	public void callEvent(BlockEvent event)
	{
		// Runs handlers in registration order; Bukkit sorts them by @EventHandler priority.
		for(Map<Method, Listener> methods : handlers.values())
		{
			for(Map.Entry<Method, Listener> h : methods.entrySet())
			{
				if(h.getKey().getParameterTypes()[0].isInstance(event))
				{
					try
					{
						h.getKey().invoke(h.getValue(), event);
					}
					catch(ReflectiveOperationException ex)
					{
						logger.log(Level.SEVERE, "Could not pass " + event.getClass().getSimpleName(), ex);
					}
				}
			}
		}
	}
}

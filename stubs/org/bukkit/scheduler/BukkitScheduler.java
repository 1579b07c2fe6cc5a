// Stand-in for the Bukkit server: runs delayed tasks as ticks pass.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler
{
	private final Map<Integer, Runnable> tasks = new LinkedHashMap<Integer, Runnable>();
	private final Map<Integer, Long> due = new HashMap<Integer, Long>();
	private long currentTick;
	private int nextId = 1;

	/** A delay below one tick runs the task at the next tick. */
	public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay)
	{
		tasks.put(nextId, task);
		due.put(nextId, currentTick + Math.max(delay, 1));
		return nextId++;
	}

	public void cancelTask(int id)
	{
		tasks.remove(id);
		due.remove(id);
	}

	/** A task scheduled by a running task runs at a later tick. */
	public void tick(int ticks)
	{
		for(int t = 0; t < ticks; t++)
		{
			currentTick++;
			for(Integer id : new ArrayList<Integer>(tasks.keySet()))
			{
				Runnable task = tasks.get(id);
				if(task != null && due.get(id) <= currentTick)
				{
					cancelTask(id);
					task.run();
				}
			}
		}
	}
}

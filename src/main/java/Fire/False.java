/*
 * Spreads fire from a burning block, or from placed fire, by lighting ignitable air cells in the
 * 3x3x3 cube around it. Each lit cell gets a rescan task, scheduled after a short random delay,
 * whose id is kept in the location map. While that task is pending, the cell is not lit again. If
 * a later scan finds the cell no longer ignitable, the task is cancelled, so spreading runs on
 * through the scheduler until no new cells qualify.
 */
package Fire;

import java.util.HashMap;
import java.util.Random;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBurnEvent;
import org.bukkit.event.block.BlockPlaceEvent;

public class False implements Listener{
	
	private Location locat;
	/**
	 * Location of each cell this listener has lit, mapped to the id of its pending rescan task;
	 * the entry is removed when the task runs or is cancelled.
	 */
	private HashMap<Location, Integer> list = new HashMap<Location, Integer>();
	
	private final Fix plugin;
	
	private final int spr;
	private Random rand = new Random();
	
	
	
	public False(Fix fixPlugin, int spreads)
	{
		rand.setSeed(System.currentTimeMillis());
		spr = spreads;
		plugin = fixPlugin;
	}
	
	@EventHandler
	public void onBlockBurn(BlockBurnEvent event)
	{
		Location loc = event.getBlock().getLocation();
		scanForBurn(loc);
	}
	@EventHandler
	public void onBlockPlace(BlockPlaceEvent event)
	{
		// Only placed fire (id 51) starts a scan.
		if(event.getBlock().getTypeId() == 51)
		{
			Location loc = event.getBlock().getLocation();
			scanForBurn(loc);
		}
	}
				
	private void scanForBurn(Location loc)
	{
		boolean[] cube = new boolean[27];
		for(int i = 0; i < cube.length; i++)
		{
			// Every entry is true, so the check below always passes and all 27 cells, the centre
			// included, are visited.
			cube[i] = true;
		}
		
		for (int y = 0; y < 3; y ++)
		{
			for (int z = 0; z < 3; z ++)
			{
				for(int x = 0; x < 3; x ++)
				{	
					
					if(cube[x+y+z] == true)
					{
						Block b = loc.getBlock().getRelative(x-1,y-1,z-1);
						if(!list.containsKey(b.getLocation()))
						{
							// Only air cells that ignitable accepts are set on fire.
							if(b.getTypeId() == 0 && ignitable(b.getLocation()))
							{
								b.setTypeId(51);								
								list.put(b.getLocation(),    	plugin.getServer().getScheduler().scheduleSyncDelayedTask( plugin, new Runnable() {
										  public void run() {
											  // Dropping the entry before rescanning lets this
											  // cell be handled like any other, so it is lit again
											  // if it has turned back to air.
											  list.remove(b.getLocation());
											  scanForBurn(b.getLocation());
										  }
										},Math.abs(rand.nextInt())%6));	
								
							}
						}
						else if(!ignitable(b.getLocation()))
						{
							// An already lit cell that can no longer be ignited has its pending
							// rescan cancelled, which ends spreading from there.
							plugin.getServer().getScheduler().cancelTask(list.get(b.getLocation()));
							list.remove(b.getLocation());
						}
					}	
				}
			}
		}
	}
	
	
	/**
	 * In this listener, a block whose type is in the configured list always counts as ignitable.
	 * Otherwise it qualifies when the block below, or one of its four horizontal neighbours, is
	 * neither air, fire nor in the list. The block above is never checked.
	 */
	private boolean ignitable(Location loc) 
	{
		if(plugin.force.contains(loc.getBlock().getTypeId()))
	    {
	        return true;
	    }
	    Block b = loc.getBlock();
	    if(!plugin.force.contains(b.getRelative(0, -1, 0).getTypeId()) && b.getRelative(0, -1, 0).getTypeId() != 0 && b.getRelative(0, -1, 0).getTypeId() != 51)
	    {
	        return true;
	    }
		else if(!plugin.force.contains(b.getRelative(-1, 0, 0).getTypeId()) && b.getRelative(-1, 0, 0).getTypeId() != 0 && b.getRelative(-1, 0, 0).getTypeId() != 51)
		{
		    return true;
		}
		else if(!plugin.force.contains(b.getRelative(1, 0, 0).getTypeId()) && b.getRelative(1, 0, 0).getTypeId() != 0 && b.getRelative(1, 0, 0).getTypeId() != 51)
		{
		    return true;
		}
		else if(!plugin.force.contains(b.getRelative(0, 0, -1).getTypeId()) && b.getRelative(0, 0, -1).getTypeId() != 0 && b.getRelative(0, 0, -1).getTypeId() != 51)
		{
		    return true;
	    }
		else if(!plugin.force.contains(b.getRelative(0, 0, 1).getTypeId()) && b.getRelative(0, 0, 1).getTypeId() != 0 && b.getRelative(0, 0, 1).getTypeId() != 51)
		{
		    return true;
		}
		return false;  
	}
	
	
}

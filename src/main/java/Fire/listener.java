/*
 * Spreads fire from a burning block, or from placed fire, to spr randomly chosen cells of the
 * 3x3x3 cube around it. It lights those that are air, have a non-air, non-fire neighbour and are
 * not in the configured list. With absolut set, each newly lit block raises its own burn event on
 * the next tick, and that event feeds back into this listener. Each chosen cell may also spawn a
 * falling block, with probability chance, through methods resolved by reflection in the
 * constructor; any reflection failure sets the plugin's chance to 0.
 */
package Fire;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Random;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBurnEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.CreatureSpawnEvent;

public class listener implements Listener{
	
	public final int spr;
	private final Fix plugin;
	private boolean oldSystem;
	private Random rand = new Random();
	private Class crWorld;
	@SuppressWarnings("rawtypes")
	private Constructor fallTorch;
	private Method addEntity;
	private Method denyDrop;
	
	public listener(Fix fixPlugin, int spreads)
	{
		rand.setSeed(System.currentTimeMillis());
		spr = spreads;
		plugin = fixPlugin;
		oldSystem = true;
		// Server-internal classes are tried first; if any lookup fails, World.spawnFallingBlock
		// and setDropItem on its return type are used instead and oldSystem is cleared. With
		// chance 0 nothing is resolved, and fall is never reached because initFireFall returns
		// first.
		if(plugin.chance != 0)
		{
			try
			{
				crWorld = Class.forName("org.bukkit.craftbukkit.CraftWorld");
				fallTorch = Class.forName("net.minecraft.server.EntityFallingBlock").getConstructor(Class.forName("net.minecraft.server.World"), double.class, double.class, double.class, int.class);
				addEntity = Class.forName("net.minecraft.server.World").getDeclaredMethod("addEntity", Class.forName("net.minecraft.server.Entity"), CreatureSpawnEvent.SpawnReason.class);
			}
			catch(Exception ex)
			{
				try
				{
					addEntity = World.class.getDeclaredMethod("spawnFallingBlock", Location.class, int.class, byte.class);
					denyDrop = addEntity.getReturnType().getDeclaredMethod("setDropItem", boolean.class);
					oldSystem = false;
				}
				catch(Exception ex2)
				{
					plugin.getServer().getLogger().severe("[FireFix]: Fire-fall disabeled.");
					plugin.chance = 0;
				}
			}
		}
	}
	
	@EventHandler
	public void onBlockBurn(BlockBurnEvent event)
	{
		Block b = event.getBlock();
		Location loc = b.getLocation();
		scanForBurn(loc);
	}
	@EventHandler
	public void onBlockPlace(BlockPlaceEvent event)
	{
		if(event.getBlock().getTypeId() == 51){
		Block b = event.getBlock();
		Location loc = b.getLocation();
		scanForBurn(loc);
		}
	}
	
				
	private void scanForBurn(Location loc)
	{
		boolean[] cube = new boolean[27];
		for(int i = 0; i < cube.length; i++)
		{
			cube[i] = false;
		}
		// mark spr distinct random cells of the surrounding 3x3x3 cube
		int r;
		for(int i = 0; i < spr; i++)
		{
			// The remainder lies in -26..26, so its absolute value is an index from 0 to 26.
			r = Math.abs(rand.nextInt()%27);
			if( cube[r] == true)
			{
				// A repeated cell is retried, so exactly spr distinct cells end up marked; this
				// needs spr to be at most 27, and Fix caps it at 26.
				i--;
			}
			else
			{
				cube[ r ] = true;
			}
		}
		for (int y = 0; y < 3; y ++)
		{
			for (int z = 0; z < 3; z ++)
			{
				for(int x = 0; x < 3; x ++)
				{	
					// Index x + 3z + 9y gives each cell its own slot; for example x=2, z=1, y=2
					// gives 2+3+18 = 23, and the centre (1,1,1) is 13.
					if(cube[x + 3*z + 9*y] == true)
					{
						Block b = loc.getBlock().getRelative(x-1,y-1,z-1);
						if(ignitable(b.getLocation()))
						{
							b.setTypeId(51);
							// With absolut set, a BlockBurnEvent is raised for the newly lit
							// block at the next tick. This listener handles that event too, so
							// spreading goes on as ticks pass.
							if(plugin.absolut)
							{
								BlockBurnEvent event = new BlockBurnEvent(b);
								plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
									public void run() {
										plugin.getServer().getPluginManager().callEvent(event);
									}
								}, 0);
							}
						}
						
						// Runs for every chosen cell, whether it was lit or not.
						initFireFall(b);
						
					}	
				}
			}
		}
	}
	
	private void initFireFall(Block b)
	{
	    if(plugin.chance == 0)
		{
			return;
		}
			
		// Only air or fire cells resting on a non-air, non-fire block can drop; nextDouble is in
		// [0,1), so a chance of 0.3 succeeds about 30% of the time.
		if((b.getTypeId() == 0 || b.getTypeId() == 51) && b.getRelative(0, -1, 0).getTypeId() != 0 && b.getRelative(0, -1, 0).getTypeId() != 51)
		{
			if(rand.nextDouble() < plugin.chance )
			{
				fall(b);
			}
		}
	}	
	
	private void fall(Block b)
	{
        if(oldSystem)
        {
    		try
    		{
    			// getHandle yields the internal world that the constructor and addEntity take; the
    			// 0.5 offsets centre the entity in the block.
    			Object craftWorld = crWorld.getDeclaredMethod("getHandle").invoke(b.getWorld());
    			Object entity = fallTorch.newInstance(craftWorld, b.getLocation().getX() + 0.5, b.getLocation().getY(), b.getLocation().getZ() + 0.5, Material.TORCH.getId());
    			Field c = entity.getClass().getDeclaredField("c");
    			c.setAccessible(true);
    			c.setInt(entity, 1);
    			addEntity.invoke(craftWorld, entity, CreatureSpawnEvent.SpawnReason.CUSTOM);
    		}
    		catch(Exception ex)
    		{
    			// Any failure turns fire-fall off from then on by zeroing the shared chance.
    			plugin.getServer().getLogger().severe("[FireFix]: Fire-fall disabeled.");
    			plugin.chance = 0;
    		}
        }
        else
        {
            try
            {
            	Location l = new Location(b.getWorld(), b.getLocation().getX() + 0.5, b.getLocation().getY(), b.getLocation().getZ() + 0.5);
            	// spawnFallingBlock is called with block id 51 and data 0, and item dropping is
            	// then switched off on the returned entity.
            	Object fb = addEntity.invoke(b.getWorld(), l, 51, (byte)0);
            	denyDrop.invoke(fb, false);
            }
            catch(Exception ex)
            {
    			plugin.getServer().getLogger().severe("[FireFix]: Fire-fall disabeled.");
    			plugin.chance = 0;
            }
        }
	}
	
	private boolean ignitable(Location loc) 
	{
	    // Unlike in False, types in the configured list are never lit here, and only air
	    // qualifies; the neighbour above is checked as well.
	    if(plugin.force.contains(loc.getBlock().getTypeId()))
	    {
	        return false;
	    }
	    Block b = loc.getBlock();
	    if(b.getTypeId() == 0)
	    {
	        if(b.getRelative(0, -1, 0).getTypeId() != 0 && b.getRelative(0, -1, 0).getTypeId() != 51)
	    	{
	            return true;
	    	}
	    	else if(b.getRelative(0, 1, 0).getTypeId() != 0 && b.getRelative(0, 1, 0).getTypeId() != 51)
	    	{
	    	    return true;
	    	}
	    	else if(b.getRelative(-1, 0, 0).getTypeId() != 0 && b.getRelative(-1, 0, 0).getTypeId() != 51)
	    	{
	    	    return true;
	    	}
	    	else if(b.getRelative(1, 0, 0).getTypeId() != 0 && b.getRelative(1, 0, 0).getTypeId() != 51)
	    	{
	    	    return true;
	    	}
	    	else if(b.getRelative(0, 0, -1).getTypeId() != 0 && b.getRelative(0, 0, -1).getTypeId() != 51)
	    	{
	    	    return true;
	        }
	    	else if(b.getRelative(0, 0, 1).getTypeId() != 0 && b.getRelative(0, 0, 1).getTypeId() != 51)
	    	{
	    	    return true;
	    	}
	    }
		return false;  
	}

}

// Stand-in for the Bukkit server: one block of a world.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.World;

public class Block
{
	private final World world;
	private final int x;
	private final int y;
	private final int z;

	public Block(World world, int x, int y, int z)
	{
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public int getTypeId()
	{
		return world.getBlockTypeIdAt(x, y, z);
	}

	public void setTypeId(int type)
	{
		// Only stores the id; Bukkit's returns a boolean and applies physics.
		world.setBlockTypeIdAt(x, y, z, type);
	}

	public Block getRelative(int dx, int dy, int dz)
	{
		return new Block(world, x + dx, y + dy, z + dz);
	}

	public Location getLocation()
	{
		return new Location(world, x, y, z);
	}

	public World getWorld()
	{
		return world;
	}
}

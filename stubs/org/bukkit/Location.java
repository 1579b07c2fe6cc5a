// Stand-in for the Bukkit server: a point in a world.
package org.bukkit;

import java.util.Objects;

import org.bukkit.block.Block;

public class Location
{
	private final World world;
	private final double x;
	private final double y;
	private final double z;

	public Location(World world, double x, double y, double z)
	{
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double getX()
	{
		return x;
	}

	public double getY()
	{
		return y;
	}

	public double getZ()
	{
		return z;
	}

	public Block getBlock()
	{
		return new Block(world, (int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
	}

	@Override
	public boolean equals(Object other)
	{
		if(!(other instanceof Location))
		{
			return false;
		}
		Location l = (Location) other;
		// Bukkit's Location also holds yaw and pitch and compares them; this stub has neither.
		return world == l.world && x == l.x && y == l.y && z == l.z;
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(world, x, y, z);
	}
}

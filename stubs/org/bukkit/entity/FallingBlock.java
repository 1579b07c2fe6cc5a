// Stand-in for the Bukkit server: a falling block as the world records it.
package org.bukkit.entity;

import org.bukkit.Location;

public class FallingBlock
{
	private final Location location;
	private final int blockId;
	private boolean dropItem = true;

	public FallingBlock(Location location, int blockId)
	{
		this.location = location;
		this.blockId = blockId;
	}

	public Location getLocation()
	{
		return location;
	}

	public int getBlockId()
	{
		return blockId;
	}

	public boolean getDropItem()
	{
		return dropItem;
	}

	public void setDropItem(boolean drop)
	{
		dropItem = drop;
	}
}

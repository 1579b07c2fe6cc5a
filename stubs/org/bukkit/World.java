// Stand-in for the Bukkit server: block type ids, air (0) where unset, and the falling blocks.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.FallingBlock;

public class World
{
	private final Map<Location, Integer> types = new HashMap<Location, Integer>();
	private final List<FallingBlock> fallingBlocks = new ArrayList<FallingBlock>();

	public int getBlockTypeIdAt(int x, int y, int z)
	{
		return types.getOrDefault(new Location(this, x, y, z), 0);
	}

	public void setBlockTypeIdAt(int x, int y, int z, int type)
	{
		types.put(new Location(this, x, y, z), type);
	}

	public FallingBlock spawnFallingBlock(Location location, int type, byte data)
	{
		// The data byte is ignored here; in Bukkit it sets the falling block's data value.
		FallingBlock block = new FallingBlock(location, type);
		fallingBlocks.add(block);
		return block;
	}

	public List<FallingBlock> getFallingBlocks()
	{
		return fallingBlocks;
	}
}

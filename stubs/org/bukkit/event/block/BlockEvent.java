// Stand-in for the Bukkit server: an event about one block.
package org.bukkit.event.block;

import org.bukkit.block.Block;

public abstract class BlockEvent
{
	private final Block block;

	protected BlockEvent(Block block)
	{
		this.block = block;
	}

	public Block getBlock()
	{
		return block;
	}
}

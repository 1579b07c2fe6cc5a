// Stand-in for the Bukkit server: the block types the plugin names.
package org.bukkit;

public enum Material
{
	TORCH(50);

	private final int id;

	Material(int id)
	{
		this.id = id;
	}

	public int getId()
	{
		return id;
	}
}

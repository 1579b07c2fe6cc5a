// Stand-in for the Bukkit server: only the spawn reason that the plugin names.
package org.bukkit.event.entity;

public class CreatureSpawnEvent
{
	public enum SpawnReason
	{
		CUSTOM
	}
}

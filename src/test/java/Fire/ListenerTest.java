package Fire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.bukkit.entity.FallingBlock;
import org.junit.Test;

/** force: false. Each assertion holds on every random draw. */
public class ListenerTest extends ServerTest
{
	private void startOnFloor(String absolut, String fallChance) throws Exception
	{
		// A limit of 26 leaves at most one of the 27 cells of a cube unpicked.
		start("force: false", "spread-limit: 26", "absolut: " + absolut, "fall-chance: " + fallChance);
		run("fill -3 0 -3 3 0 3 1");
	}

	@Test
	public void placedFireLightsOnlyIgnitableCellsOfItsCube() throws Exception
	{
		startOnFloor("false", "0");
		run("fill 1 1 1 1 1 1 8", "place 0 1 0 51");
		int lit = 0;
		for(int x = -3; x <= 3; x++)
		{
			for(int z = -3; z <= 3; z++)
			{
				assertEquals(1, type(x, 0, z));
				if(x == 1 && z == 1)
				{
					// the water, and the air above it, which rests on it
					continue;
				}
				assertEquals(0, type(x, 2, z));
				// Fire may lie only within one block of the fire in x and z; every other layer-1
				// cell stays air.
				if(Math.abs(x) <= 1 && Math.abs(z) <= 1 && type(x, 1, z) == 51)
				{
					lit++;
				}
				else
				{
					assertEquals(0, type(x, 1, z));
				}
			}
		}
		assertEquals(8, type(1, 1, 1));
		// 26 of the 27 cells are picked: the fire and at least 6 of its 7 air neighbours.
		assertTrue(lit >= 7);
	}

	@Test
	public void aPlacedBlockOtherThanFireChangesNothing() throws Exception
	{
		startOnFloor("false", "0");
		run("place 0 1 0 4");
		// Fire there would light at least three of these four.
		assertEquals(0, typesBeside(0, 1, 0));
	}

	/** Fires on layer 1 in row z of the wide floor. */
	private int firesInRow(int z)
	{
		int fires = 0;
		for(int x = -30; x <= 30; x++)
		{
			fires += type(x, 1, z) == 51 ? 1 : 0;
		}
		return fires;
	}

	@Test
	public void absolutBurnsOnAcrossAWideFloorAsTicksPass() throws Exception
	{
		startOnFloor("true", "0");
		run("fill -30 0 -30 30 0 30 1", "place 0 1 0 51");
		// Row 2 is beyond the first cube, so it holds no fire before any tick.
		assertEquals(0, firesInRow(2));
		// Each row lights the next a tick later.
		run("tick 30");
		assertTrue(firesInRow(30) > 0);
		assertTrue(server.getWorld().getFallingBlocks().isEmpty());
	}

	@Test
	public void fallingFireSpawnsAtBlockCentresAndDropsNoItem() throws Exception
	{
		startOnFloor("false", "1.0");
		run("place 0 1 0 51");
		List<FallingBlock> fallen = server.getWorld().getFallingBlocks();
		// Every picked cell of the fire's layer rests on stone.
		assertTrue(fallen.size() >= 8);
		for(FallingBlock f : fallen)
		{
			assertEquals(51, f.getBlockId());
			assertEquals(false, f.getDropItem());
			assertEquals(1.0, f.getLocation().getY(), 0);
			// Math.abs because % keeps the sign: a centre at x -0.5 gives -0.5.
			assertEquals(0.5, Math.abs(f.getLocation().getX() % 1), 0);
			assertEquals(0.5, Math.abs(f.getLocation().getZ() % 1), 0);
		}
	}
}

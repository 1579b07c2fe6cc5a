package Fire;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** force: true. Each assertion holds on every random draw. */
public class FalseTest extends ServerTest
{
	@Test
	public void placedFireLightsItsCubeAtOnceAndSpreadsAsTicksPass() throws Exception
	{
		start();
		run("fill -3 0 -3 3 0 3 1", "place 0 1 0 51");
		for(int x = -2; x <= 2; x++)
		{
			for(int y = 0; y <= 2; y++)
			{
				for(int z = -2; z <= 2; z++)
				{
					boolean inCube = Math.abs(x) <= 1 && Math.abs(z) <= 1;
					assertEquals(inCube ? 51 : y == 0 ? 1 : 0, type(x, y, z));
				}
			}
		}
		// Each lit block rescans at most 5 ticks later.
		run("tick 5");
		assertEquals(51, type(2, 1, 0));
		assertEquals(51, type(0, 1, -2));
	}

	@Test
	public void aListedTypeIsLitAndACellWithOnlyAirAroundStaysAir() throws Exception
	{
		start();
		run("fill 1 9 1 1 9 1 8", "place 0 10 0 51");
		assertEquals(51, type(1, 9, 1));
		assertEquals(0, type(0, 9, 0));
		assertEquals(51, type(0, 10, 1));
	}

	@Test
	public void aPendingBlockThatStopsBeingIgnitableHasItsTaskCancelled() throws Exception
	{
		start();
		// The water at 1 11 1 is the last cell of the cube around 0 10 0: it alone is lit.
		run("fill 1 11 1 1 11 1 8", "fill 2 12 2 2 12 2 8", "burn 0 10 0");
		assertEquals(51, type(1, 11, 1));
		// Put out, it has nothing around it; the next scan cancels its task.
		run("fill 1 11 1 1 11 1 0", "burn 0 10 0", "tick 6");
		// Its own scan would have lit the water at 2 12 2.
		assertEquals(8, type(2, 12, 2));
	}
}

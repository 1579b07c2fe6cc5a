package Fire;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** force: true. Each assertion holds on every random draw. */
public class FalseTest extends ServerTest
{
	@Test
	public void placedFireLightsTheAirOfItsCubeAtOnceAndSpreadsAsTicksPass() throws Exception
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
					// Stone on layer 0; fire on layer 1 only within one block of the fire in x and
					// z; air elsewhere.
					assertEquals(y == 0 ? 1 : inCube && y == 1 ? 51 : 0, type(x, y, z));
				}
			}
		}
		// Each lit block rescans at most 5 ticks later.
		run("tick 5");
		// Beyond the first cube, so only a later scan can light it.
		assertEquals(51, type(2, 1, 0));
		assertEquals(51, type(0, 1, -2));
	}

	@Test
	public void aListedTypeOrFireHoldsNoFireAndIsNotLit() throws Exception
	{
		start();
		run("fill 1 9 1 1 9 1 8", "place 0 10 0 51");
		assertEquals(8, type(1, 9, 1));
		// No id here is negative, so 0 means all four cells are air.
		assertEquals(0, type(1, 10, 1) + typesBeside(0, 10, 0));
	}

	@Test
	public void aPendingBlockThatStopsBeingIgnitableHasItsTaskCancelled() throws Exception
	{
		start();
		// Of the cube around 0 10 0, only 1 11 1 is beside the stone at 2 11 1: it alone is lit.
		run("fill 2 11 1 2 11 2 1", "burn 0 10 0");
		assertEquals(51, type(1, 11, 1));
		// Without that stone it holds no fire; the next scan cancels its task.
		run("fill 2 11 1 2 11 1 0", "burn 0 10 0", "tick 6");
		// Its own scan would have lit 2 12 2, on the stone at 2 11 2.
		assertEquals(0, type(2, 12, 2));
	}
}

/*
 * Checks how the plugin reads and repairs its config.yml when the server enables it, and whether
 * it then goes on to enable. Each test starts the server with the given config lines, then does
 * one of three things: reads back the file the plugin saved as a parsed YAML map, searches the
 * captured log for the enable or disable message, or places fire to check that no listener reacts.
 */
package Fire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.FileReader;
import java.util.Map;

import org.junit.Test;
import org.yaml.snakeyaml.Yaml;

public class FixTest extends ServerTest
{
	private Map<String, Object> savedConfig() throws Exception
	{
		return new Yaml().load(new FileReader(configFile()));
	}

	/** With no listener registered, fire placed on a stone floor lights nothing. */
	private void assertFireChangesNothing()
	{
		run("fill -1 0 -1 1 0 1 1", "place 0 1 0 51");
		// The stone floor under the fire is still stone.
		assertEquals(1, type(0, 0, 0));
		// None of the ids used here are negative, so a sum of 0 means all four neighbours are
		// still air.
		assertEquals(0, typesBeside(0, 1, 0));
	}

	@Test
	public void firstEnableWritesTheDefaultsAndLogsEnabled() throws Exception
	{
		start();
		assertEquals(new Yaml().load("{enable: true, block: '7;8;9;10;11', force: true, spread-limit: 5, absolut: false, fall-chance: 0.3}"), savedConfig());
		assertTrue(log().contains("FireFix enabeled!"));
	}

	@Test
	public void validValuesStayAndOutOfRangeOnesAreReset() throws Exception
	{
		// Spread-limit 27 and fall-chance 1.5 come back as the defaults 5 and 0.3, while block,
		// force and absolut keep the values given.
		start("enable: true", "block: '8'", "force: false", "spread-limit: 27", "absolut: true", "fall-chance: 1.5");
		assertEquals(new Yaml().load("{enable: true, block: '8', force: false, spread-limit: 5, absolut: true, fall-chance: 0.3}"), savedConfig());
	}

	@Test
	public void enableFalseDisablesThePlugin() throws Exception
	{
		start("enable: false");
		assertTrue(log().contains("FireFix disabeled!"));
		assertFalse(log().contains("FireFix enabeled!"));
		assertFireChangesNothing();
	}

	@Test
	public void aNonNumberInBlockStopsEnabling() throws Exception
	{
		// Unquoted, YAML reads this as the string "7;x", whose second part is not a number.
		start("block: 7;x");
		assertFalse(log().contains("FireFix enabeled!"));
		assertFireChangesNothing();
	}
}

/*
 * Base class for the plugin tests. start() may first write config.yml into a temporary plugins
 * folder, then attaches a handler that captures what the shared "Minecraft" logger receives, then
 * builds a Server, which loads and enables the plugin. Helpers send console lines to that server
 * and read block ids from its world. The handler is detached after each test, because the logger
 * outlives the test and would otherwise keep collecting later output.
 */
package Fire;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.logging.Handler;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

import org.bukkit.Server;
import org.junit.After;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/** Starts the stand-in server, which loads Fire.Fix from plugin.yml, and keeps what it logs. */
public abstract class ServerTest
{
	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();
	protected Server server;
	private final Logger logger = Logger.getLogger("Minecraft");
	private final ByteArrayOutputStream logged = new ByteArrayOutputStream();
	private final Handler handler = new StreamHandler(logged, new SimpleFormatter());

	/** Writes these lines as config.yml (none: no file), then starts the server. */
	protected void start(String... config) throws Exception
	{
		if(config.length > 0)
		{
			plugins.newFolder("FireFix");
			Files.write(configFile().toPath(), Arrays.asList(config));
		}
		// This must come before building the Server, because enabling the plugin in its
		// constructor is what logs the enable message.
		logger.addHandler(handler);
		server = new Server(plugins.getRoot());
	}

	@After
	public void stopLogging()
	{
		logger.removeHandler(handler);
	}

	protected String log()
	{
		// StreamHandler buffers its output, so the bytes are not complete until it is flushed.
		handler.flush();
		return logged.toString();
	}

	protected File configFile()
	{
		return new File(plugins.getRoot(), "FireFix/config.yml");
	}

	protected void run(String... lines)
	{
		for(String line : lines)
		{
			server.command(line, System.out);
		}
	}

	protected int type(int x, int y, int z)
	{
		return server.getWorld().getBlockTypeIdAt(x, y, z);
	}

	protected int typesBeside(int x, int y, int z)
	{
		return type(x + 1, y, z) + type(x - 1, y, z) + type(x, y, z + 1) + type(x, y, z - 1);
	}
}

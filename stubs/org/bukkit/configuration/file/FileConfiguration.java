// Stand-in for the Bukkit server: the top-level keys of a YAML file, each with its YAML type.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration
{
	private Map<String, Object> values = new LinkedHashMap<String, Object>();

	/** A missing or empty file leaves no keys. */
	public void load(File file) throws IOException
	{
		if(!file.isFile())
		{
			return;
		}
		try(Reader reader = new FileReader(file))
		{
			Map<String, Object> loaded = new Yaml().load(reader);
			if(loaded != null)
			{
				values = loaded;
			}
		}
	}

	public void save(File file) throws IOException
	{
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		try(Writer writer = new FileWriter(file))
		{
			new Yaml(options).dump(values, writer);
		}
	}

	public Object get(String path)
	{
		return values.get(path);
	}

	public void set(String path, Object value)
	{
		values.put(path, value);
	}

	public boolean isBoolean(String path)
	{
		return get(path) instanceof Boolean;
	}

	public boolean isString(String path)
	{
		return get(path) instanceof String;
	}

	public boolean isInt(String path)
	{
		return get(path) instanceof Integer;
	}

	public boolean isDouble(String path)
	{
		return get(path) instanceof Double;
	}

	/**
	 * Bukkit gives false for a non-boolean value; this cast throws.
	 */
	public boolean getBoolean(String path)
	{
		return (Boolean) get(path);
	}

	/**
	 * Bukkit converts any number and returns 0 otherwise; this cast throws unless the value is an
	 * Integer.
	 */
	public int getInt(String path)
	{
		return (Integer) get(path);
	}

	public double getDouble(String path)
	{
		return ((Number) get(path)).doubleValue();
	}
}

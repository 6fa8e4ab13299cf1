/*
 * A Parcelable base class that keeps string-keyed values in a HashMap. Lookups turn missing or
 * unparsable values into defaults, and toString lists every entry.
 */
package unnamed;

import android.os.Parcelable;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Set;

public abstract class PropertyBag implements Parcelable
{
	public HashMap values;

	static
	{
		new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
	}

	public final int getInt(String key)
	{
		try
		{
			// Both a missing key and text that is not an int return 0; for example "42" gives 42
			// and "4x" gives 0.
			return Integer.parseInt(this.getString(key));
		}
		catch (NumberFormatException e)
		{
			return 0;
		}
	}

	public PropertyBag()
	{
		this.values = new HashMap();
	}

	public final String getString(final String key)
	{
		final Object value = this.values.get(key);

		String result = "";

		if (value != null)
		{
			result = value.toString();
		}

		return result;
	}


	@Override
	public final String toString()
	{
		final StringBuilder builder = new StringBuilder();
		builder.append(this.getClass().getName()).append("\n");
		final Set<String> keys = (Set<String>) this.values.keySet();
		for (final String key : keys)
		{
			// Entries appear in HashMap iteration order, one "key => value" line each, after the
			// class name line.
			builder.append(key).append(" => ").append(this.values.get(key)).append("\n");
		}
		return builder.toString();
	}
}

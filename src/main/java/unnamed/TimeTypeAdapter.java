/*
 * Gson type adapter for java.sql.Time that reads and writes times as hh:mm:ss a text in the
 * default locale, for example 02:05:09 PM in English. FACTORY returns a new adapter only when the
 * raw type is exactly Time, and null otherwise. JSON null passes through in both directions.
 * Format use is locked on the adapter because SimpleDateFormat is not thread-safe.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

public final class TimeTypeAdapter extends TypeAdapter2 {
	public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
		@Override
		public final TypeAdapter2 a(AnalyticsEvent3 gson, TypeToken typeToken) {
			if (typeToken.getRawType() == Time.class) {
				return new TimeTypeAdapter(0);
			}
			return null;
		}
	};

	public final SimpleDateFormat format = new SimpleDateFormat("hh:mm:ss a");

	private TimeTypeAdapter() {
	}

	@Override
	public final void write(JsonWriter2 out, Object showObj) {
		Time time = (Time) showObj;
		if (time == null) {
			out.nullValue();
			return;
		}
		String timeStr = null;
		synchronized (this) {
			timeStr = this.format.format(time);
		}
		out.value(timeStr);
	}

	public TimeTypeAdapter(int unused) {
		this();
	}

	@Override
	public final Object read(final JsonReader reader) throws java.io.IOException {
		if (reader.peek() == JsonToken.NULL) {
			reader.nextNull();
			return null;
		}
		final String time = reader.nextString();
		synchronized (this) {
			final TimeZone timezone = format.getTimeZone();
			try {
				final Date date = this.format.parse(time);
				return new java.sql.Time(date.getTime());
			} catch (final ParseException e) {
				// A parse failure becomes an ExtractionException that names the text and the
				// reader's previous path, with the ParseException as its cause.
				throw new ExtractionException("Failed parsing '" + time + "' as SQL Time; at path " +
						reader.getPreviousPath(), e);
			} finally {
				// The zone read before parsing is put back whether parsing succeeds or fails.
				this.format.setTimeZone(timezone);
			}
		}
	}
}

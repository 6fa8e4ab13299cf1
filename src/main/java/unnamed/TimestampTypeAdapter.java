/*
 * Converts between JSON and java.sql.Timestamp through a Date adapter. Reads wrap the returned
 * Date in a Timestamp with the same millisecond time, and a null Date gives null. Writes pass the
 * Timestamp straight to the Date adapter.
 */
package unnamed;

import java.sql.Timestamp;
import java.util.Date;
import com.google.gson.stream.JsonReader;

public final class TimestampTypeAdapter extends TypeAdapter2
{
    public static final TimestampAdapterFactory FACTORY;
    public final TypeAdapter2 dateAdapter;
    
    public TimestampTypeAdapter(final TypeAdapter2 dateAdapter) {
        this.dateAdapter = dateAdapter;
    }
    
    @Override
    public Object read(final JsonReader jsonReader) {
        final Date date = (Date)this.dateAdapter.read(jsonReader);
        Timestamp timestamp;
        if (date != null) {
            timestamp = new Timestamp(date.getTime());
        }
        else {
            timestamp = null;
        }
        return timestamp;
    }
    
    @Override
    public void write(final JsonWriter2 jsonWriter2, final Object o) {
        this.dateAdapter.write(jsonWriter2, (Timestamp)o);
    }
    
    static {
        FACTORY = new TimestampAdapterFactory();
    }
}

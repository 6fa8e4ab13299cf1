/*
 * Gson type adapter that converts between JSON strings and StringBuilder.
 */
package unnamed;

import com.google.gson.stream.JsonReader;

public class StringBuilderAdapter extends TypeAdapter2 {
    @Override
    public final Object read(JsonReader jsonReader) {
        // Token code 9 is consumed with nextNull, so that token reads back as null.
        if (jsonReader.peekToken() == 9) {
            jsonReader.nextNull();
            return null;
        }
        return new StringBuilder(jsonReader.nextString());
    }

    @Override
    public final void write(JsonWriter2 jsonWriter, Object obj) {
        StringBuilder sb = (StringBuilder) obj;
        // A null builder is passed to value as null.
        jsonWriter.value(sb == null ? null : sb.toString());
    }
}

package unnamed;

import com.google.gson.TypeAdapter;
import java.util.Locale;
import java.util.StringTokenizer;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

public class LocaleTypeAdapter extends TypeAdapter {
    @Override // unnamed.TypeAdapter
    public final Object read(JsonReader jsonReader) {
        // 9 marks a JSON null token.
        if (jsonReader.H0() == 9) {
            jsonReader.D0();
            return null;
        }
        // Splits on underscores and uses at most three parts, so "en_US" gives Locale("en", "US").
        // An empty string yields an empty language, which gives the root locale.
        StringTokenizer stringTokenizer2 = new StringTokenizer(jsonReader.F0(), "_");
        String nextToken = stringTokenizer2.hasMoreElements() ? stringTokenizer2.nextToken() : "";
        String nextToken2 = stringTokenizer2.hasMoreElements() ? stringTokenizer2.nextToken() : null;
        String nextToken3 = stringTokenizer2.hasMoreElements() ? stringTokenizer2.nextToken() : null;
        return (nextToken2 == null && nextToken3 == null) ? new Locale(nextToken) : nextToken3 == null ? new Locale(nextToken, nextToken2) : new Locale(nextToken, nextToken2, nextToken3);
    }

    @Override // unnamed.TypeAdapter
    public final void write(JsonWriter jsonWriter, Object obj) {
        Locale locale = (Locale) obj;
        // Writes Locale.toString, whose underscore form read splits back into parts.
        jsonWriter.B0(locale == null ? null : locale.toString());
    }
}

/*
 * Wraps another type adapter so that JSON null maps to Java null in both directions. Every
 * non-null value is read or written by the delegate.
 */
package unnamed;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

public final class NullSafeTypeAdapter extends TypeAdapter2 {
    public final TypeAdapter2 delegate;

    public NullSafeTypeAdapter(TypeAdapter2 typeAdapter2) {
        this.delegate = typeAdapter2;
    }

    @Override // unnamed.TypeAdapter2
    public final Object read(JsonReader jsonReader) {
        // JsonToken.NULL is the reader's null token
        if (jsonReader.peek() == JsonToken.NULL) {
            // The null token has to be consumed here, or the reader would still sit on it for the
            // next read.
            jsonReader.nextNull();
            return null;
        }
        return this.delegate.read(jsonReader);
    }

    @Override
    public final String toString() {
        return "NullSafeTypeAdapter[" + this.delegate + "]";
    }

    @Override // unnamed.TypeAdapter2
    public final void write(JsonWriter2 jsonWriter2, Object obj) {
        // A null object writes a JSON null without calling the delegate at all.
        if (obj == null) {
            jsonWriter2.nullValue();
        } else {
            this.delegate.write(jsonWriter2, obj);
        }
    }
}

package unnamed;

import com.google.gson.JsonDeserializer;
import com.google.gson.JsonSerializer;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

/**
 * Uses the custom serializer and deserializer when present. Otherwise it falls back to the adapter
 * that gson returns for the factory and type token.
 */
public final class JsonElementAdapter extends AbstractDelegate {
    public final TypeAdapterFactory factory;
    public final AnalyticsEvent3 gson;
    public final boolean nullSafe;
    public final JsonSerializer serializer;
    public final JsonDeserializer deserializer;
    /**
     * Volatile so an adapter cached by one thread is visible to others. Racing threads may each
     * look it up, and the last write stays.
     */
    public volatile TypeAdapter2 cachedAdapter;
    public final TypeToken typeToken;
    public final ReaderDelegate context = new ReaderDelegate(this);

    public JsonElementAdapter(JsonSerializer serializer, JsonDeserializer deserializer, AnalyticsEvent3 gson,
                              TypeToken typeToken, TypeAdapterFactory factory, boolean nullSafe) {
        this.serializer = serializer;
        this.deserializer = deserializer;
        this.gson = gson;
        this.typeToken = typeToken;
        this.factory = factory;
        this.nullSafe = nullSafe;
    }

    @Override
    public final TypeAdapter2 delegate() {
        // With a serializer present, this object is its own delegate and no fallback adapter is
        // fetched.
        if (serializer != null) {
            return this;
        }
        TypeAdapter2 typeAdapter = this.cachedAdapter;
        if (typeAdapter == null) {
            typeAdapter = this.gson.adapterFor(this.factory, this.typeToken);
            this.cachedAdapter = typeAdapter;
        }
        return typeAdapter;
    }

    @Override
    public final Object read(JsonReader in) {
        JsonDeserializer jsonDeserializer = this.deserializer;
        if (jsonDeserializer == null) {
            TypeAdapter2 typeAdapter = this.cachedAdapter;
            if (typeAdapter == null) {
                typeAdapter = this.gson.adapterFor(this.factory, this.typeToken);
                this.cachedAdapter = typeAdapter;
            }
            return typeAdapter.read(in);
        }

        JsonValue jsonElement = DocumentMapper.readJsonElement(in);
        // With nullSafe, a JSON null returns null without calling the deserializer. Without it,
        // the deserializer receives the null element.
        if (this.nullSafe) {
            jsonElement.getClass();
            if (jsonElement instanceof JsonNullValue) {
                return null;
            }
        }
        return jsonDeserializer.deserialize(jsonElement, this.typeToken.getType(), this.context);
    }

    @Override
    public final void write(JsonWriter2 out, Object value) {
        JsonSerializer serializer = this.serializer;
        if (serializer == null) {
            TypeAdapter2 typeAdapter = this.cachedAdapter;
            if (typeAdapter == null) {
                typeAdapter = this.gson.adapterFor(this.factory, this.typeToken);
                this.cachedAdapter = typeAdapter;
            }
            typeAdapter.write(out, value);
        } else {
            // With nullSafe, a null value is written as JSON null and the serializer is never
            // called.
            if (this.nullSafe && value == null) {
                out.nullValue();
                return;
            }
            // The declared token type is passed, not the value's runtime class.
            JsonValue serialized = serializer.serialize(value, typeToken.getType(), this.context);

            JsonValues companion = JsonValues.INSTANCE;
            companion.getClass();
            JsonValues.write(out, serialized);
        }
    }
}

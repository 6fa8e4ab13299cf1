/*
 * Gson TypeAdapter built from an optional JsonSerializer and JsonDeserializer. When one is
 * present, values pass through an in-memory JsonElement tree; when it is absent, the work goes to
 * the adapter Gson would pick if this factory were skipped. That fallback adapter is fetched when
 * first needed and kept in cachedAdapter, which read, write and delegate all share. The serializer
 * and deserializer receive GsonContext, so nested values go back through gson.
 */
package unnamed;

import com.google.gson.Gson;

import com.google.gson.TypeAdapter;

import com.google.gson.JsonDeserializer;
import com.google.gson.JsonSerializer;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

public final class JsonElementAdapter extends AbstractDelegate {
    public final TypeAdapterFactory factory;
    public final Gson gson;
    public final boolean nullSafe;
    public final JsonSerializer serializer;
    public final JsonDeserializer deserializer;
    /**
     * Volatile so that a fetched adapter is visible to other threads; if two threads race, each
     * may fetch one, and the last write is kept.
     */
    public volatile TypeAdapter cachedAdapter;
    public final TypeToken typeToken;
    public final GsonContext context = new GsonContext();

    public JsonElementAdapter(JsonSerializer serializer, JsonDeserializer deserializer, Gson gson,
                              TypeToken typeToken, TypeAdapterFactory factory, boolean nullSafe) {
        this.serializer = serializer;
        this.deserializer = deserializer;
        this.gson = gson;
        this.typeToken = typeToken;
        this.factory = factory;
        this.nullSafe = nullSafe;
    }

    @Override
    public final TypeAdapter delegate() {
        // With a serializer present, this adapter itself is returned as the delegate; otherwise
        // the cached fallback is returned.
        if (serializer != null) {
            return this;
        }
        TypeAdapter typeAdapter = this.cachedAdapter;
        if (typeAdapter == null) {
            typeAdapter = this.gson.getDelegateAdapter(this.factory, this.typeToken);
            this.cachedAdapter = typeAdapter;
        }
        return typeAdapter;
    }

    @Override
    public final Object read(JsonReader in) throws java.io.IOException {
        JsonDeserializer jsonDeserializer = this.deserializer;
        if (jsonDeserializer == null) {
            TypeAdapter typeAdapter = this.cachedAdapter;
            if (typeAdapter == null) {
                typeAdapter = this.gson.getDelegateAdapter(this.factory, this.typeToken);
                this.cachedAdapter = typeAdapter;
            }
            return typeAdapter.read(in);
        }

        // The whole value is read into a JsonElement before the deserializer sees it.
        com.google.gson.JsonElement jsonElement = com.google.gson.internal.Streams.parse(in);
        // With nullSafe on, a JSON null returns null without calling the deserializer; with it
        // off, the deserializer receives the JsonNull.
        if (this.nullSafe) {
            jsonElement.getClass();
            if (jsonElement instanceof com.google.gson.JsonNull) {
                return null;
            }
        }
        return jsonDeserializer.deserialize(jsonElement, this.typeToken.getType(), this.context);
    }

    @Override
    public final void write(com.google.gson.stream.JsonWriter out, Object value) throws java.io.IOException {
        JsonSerializer serializer = this.serializer;
        if (serializer == null) {
            TypeAdapter typeAdapter = this.cachedAdapter;
            if (typeAdapter == null) {
                typeAdapter = this.gson.getDelegateAdapter(this.factory, this.typeToken);
                this.cachedAdapter = typeAdapter;
            }
            typeAdapter.write(out, value);
        } else {
            // Mirrors read: with nullSafe on, a null value writes a JSON null and skips the
            // serializer.
            if (this.nullSafe && value == null) {
                out.nullValue();
                return;
            }
            com.google.gson.JsonElement serialized = serializer.serialize(value, typeToken.getType(), this.context);

            // Streams.write writes the serialized tree to out.
            com.google.gson.internal.Streams.write(serialized, out);
        }
    }

    /**
     * The context handed to the serializer and deserializer: it goes back to gson for nested
     * values.
     */
    public final class GsonContext implements com.google.gson.JsonSerializationContext, com.google.gson.JsonDeserializationContext {
        @Override
        public com.google.gson.JsonElement serialize(Object src) {
            return gson.toJsonTree(src);
        }

        @Override
        public com.google.gson.JsonElement serialize(Object src, java.lang.reflect.Type typeOfSrc) {
            return gson.toJsonTree(src, typeOfSrc);
        }

        @Override
        public <R> R deserialize(com.google.gson.JsonElement json, java.lang.reflect.Type typeOfT) {
            return gson.fromJson(json, typeOfT);
        }
    }
}

/*
 * Singleton JSON null value. It renders as the text null and serializes through the dedicated null
 * serializer.
 */
package unnamed;

@SerializableWith(with = JsonNullSerializer.class)
public final class JsonNullValue extends JsonStringValue {
    public static final JsonNullValue INSTANCE = new JsonNullValue();

    @Override
    public final String asString() {
        return "null";
    }

    public final ValueSerializer serializer() {
        return JsonNullSerializer.INSTANCE;
    }
}

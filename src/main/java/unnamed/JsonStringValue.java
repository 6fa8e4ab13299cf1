/*
 * Base for JSON values that hold a string, serialized through JsonStringValueSerializer. toString
 * returns getContent unchanged.
 */
package unnamed;

@Serializable(with = JsonStringValueSerializer.class)
public abstract class JsonStringValue extends JsonValueBase {

    public static final JsonStringValueCompanion Companion = new JsonStringValueCompanion();

    public abstract String getContent();

    @Override
    public String toString() {
        return getContent();
    }
}

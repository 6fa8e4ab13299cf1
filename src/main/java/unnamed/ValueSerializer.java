/*
 * Serializer contract that writes a value through a ValueEncoder2.
 */
package unnamed;

public interface ValueSerializer extends BaseSerializer {
    void serialize(ValueEncoder2 encoder, Object value);
}

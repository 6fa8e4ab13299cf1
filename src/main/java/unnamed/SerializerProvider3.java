/*
 * Each call to serializer returns the shared SerializerHolder.INSTANCE.
 */
package unnamed;

public final class SerializerProvider3 {
    public final ValueSerializer serializer() {
        return SerializerHolder.INSTANCE;
    }
}

/*
 * Returns the shared ModelSerializer.INSTANCE as its ValueSerializer on every call.
 */
package unnamed;

public final class SerializerProvider {
    public final ValueSerializer serializer() {
        return ModelSerializer.INSTANCE;
    }
}

/*
 * Returns the shared CompanionSerializer.INSTANCE on every serializer() call.
 */
package unnamed;

public final class SerializerProvider2 {
    public final mr9 serializer() {
        return CompanionSerializer.INSTANCE;
    }
}

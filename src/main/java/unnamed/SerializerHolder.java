package unnamed;

/**
 * Returns the shared NoUnlocksLeftSerializer instance on every serializer() call.
 */
public final class SerializerHolder {
    public final ValueSerializer serializer() {
        return NoUnlocksLeftSerializer.INSTANCE;
    }
}

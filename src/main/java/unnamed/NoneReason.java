/*
 * Singleton "None" reason state with a fixed hash and a serializer that is built lazily on first
 * use.
 */
package unnamed;

@l4f
public final class NoneReason extends ReasonState {

    public static final NoneReason INSTANCE = new NoneReason();

    public static final l3a lazySerializer = u4a.a(d7a.PUBLICATION, new ye(23));

    @Override
    public final boolean equals(Object obj) {
        // Equality is decided by type, so any other NoneReason instance also equals INSTANCE.
        return this == obj || (obj instanceof NoneReason);
    }

    @Override
    public final int hashCode() {
        return -1609101422;
    }

    public final mr9 serializer() {
        return (mr9) lazySerializer.getValue();
    }

    @Override
    public final String toString() {
        return "None";
    }
}

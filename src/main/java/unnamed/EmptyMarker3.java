package unnamed;

/**
 * Singleton marker; every instance of this class is equal to every other.
 */
public final class EmptyMarker3 {
    public static final EmptyMarker3 INSTANCE = new EmptyMarker3();

    @Override
    public final boolean equals(Object other) {
        // Equality is by type alone, so hashCode uses the class hash to stay consistent with it.
        return other instanceof EmptyMarker3;
    }

    @Override
    public final int hashCode() {
        return EmptyMarker3.class.hashCode();
    }
}

/*
 * Six distinct stateless constants; this class does not override equals, so they are told apart
 * only by identity.
 */
package unnamed;

public final class UnitSingletons extends ResultItem {
    public static final UnitSingletons FIRST = new UnitSingletons();
    public static final UnitSingletons SECOND = new UnitSingletons();
    public static final UnitSingletons THIRD = new UnitSingletons();
    public static final UnitSingletons FOURTH = new UnitSingletons();
    public static final UnitSingletons FIFTH = new UnitSingletons();
    public static final UnitSingletons SIXTH = new UnitSingletons();
}

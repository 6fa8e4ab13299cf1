/*
 * Holds a shared SingletonBase instance in INSTANCE, with no state or behaviour of its own.
 */
package unnamed;

public final class EmptyMarker extends SingletonBase {
    public static final EmptyMarker INSTANCE = new EmptyMarker();
}

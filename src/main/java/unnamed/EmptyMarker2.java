/*
 * Stateless singleton subclass of Analytics, reached through INSTANCE.
 */
package unnamed;

public final class EmptyMarker2 extends Analytics {
    public static final EmptyMarker2 INSTANCE = new EmptyMarker2();
}

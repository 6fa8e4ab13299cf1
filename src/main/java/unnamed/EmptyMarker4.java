/*
 * An implementation of Marker that declares no members of its own.
 */
package unnamed;

public final class EmptyMarker4 implements Marker {
}

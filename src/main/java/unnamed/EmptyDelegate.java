/*
 * Subclass of Marker3 that adds no members of its own.
 */
package unnamed;

public final class EmptyDelegate extends Marker3 {
}

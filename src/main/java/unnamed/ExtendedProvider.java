/*
 * Marker interface that extends MarkerInterface without adding members.
 */
package unnamed;

public interface ExtendedProvider extends MarkerInterface {
}

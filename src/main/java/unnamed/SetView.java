/*
 * Marker interface that extends ExtendedContentCategory and adds no members.
 */
package unnamed;

public interface SetView extends ExtendedContentCategory {
}

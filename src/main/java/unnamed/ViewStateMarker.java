/*
 * Marker interface that adds no members to ViewStateBase.
 */
package unnamed;

public interface ViewStateMarker extends ViewStateBase {
}

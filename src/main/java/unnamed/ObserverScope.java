/*
 * Marker interface extending ViewStateBase with no members of its own.
 */
package unnamed;

public interface ObserverScope extends ViewStateBase {
}

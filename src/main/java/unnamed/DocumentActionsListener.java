/*
 * A marker interface that adds no members of its own to LifecycleCallbacks2.
 */
package unnamed;

public interface DocumentActionsListener extends LifecycleCallbacks2 {
}

/*
 * Gives access to a NavEventDispatcher through a single getter.
 */
package unnamed;

public interface NavigationDispatcherOwner {
    NavEventDispatcher getNavigationEventDispatcher();
}

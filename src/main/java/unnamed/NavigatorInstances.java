/*
 * Provides two shared BaseNavigator instances, first and second, created at class load.
 */
package unnamed;

public final class NavigatorInstances extends BaseNavigator {
    public static final NavigatorInstances first = new NavigatorInstances();
    public static final NavigatorInstances second = new NavigatorInstances();
}

/*
 * Single shared instance of a SingletonBase subclass that adds no members.
 */
package unnamed;

public final class DefaultTracker extends SingletonBase {
    public static final DefaultTracker INSTANCE = new DefaultTracker();
}

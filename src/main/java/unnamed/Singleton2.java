/*
 * A FollowingEmptyState exposed as the shared INSTANCE, adding nothing of its own.
 */
package unnamed;

public final class Singleton2 extends FollowingEmptyState {

    public static final Singleton2 INSTANCE = new Singleton2();
}

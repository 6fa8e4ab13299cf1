package unnamed;

/**
 * Single shared instance; this class declares no state of its own.
 */
public final class Singleton extends FollowingEmptyState {

    public static final Singleton INSTANCE = new Singleton();
}

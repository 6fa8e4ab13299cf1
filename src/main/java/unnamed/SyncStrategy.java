/*
 * Three constant instances, compared by identity, since this class adds no state of its own.
 */
package unnamed;

public final class SyncStrategy extends IllegalStateHelper {

    public static final SyncStrategy FIRST = new SyncStrategy();
    public static final SyncStrategy SECOND = new SyncStrategy();
    public static final SyncStrategy THIRD = new SyncStrategy();
}

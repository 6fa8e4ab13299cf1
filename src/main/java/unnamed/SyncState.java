/*
 * Three sync states, with ordinals 0, 1 and 2 in declaration order.
 */
package unnamed;

public enum SyncState {
    IDLE,
    SYNCING,
    STOPPED;
}

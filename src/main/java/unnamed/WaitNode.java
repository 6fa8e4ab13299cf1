package unnamed;

/**
 * Linked node recording a waiting thread.
 */
public final class WaitNode {
    public volatile java.lang.Thread owner;
    public volatile WaitNode next;
    /** Marker node that carries no thread. */
    public static final WaitNode SENTINEL = new WaitNode(0);

    public WaitNode() {
        java.lang.Thread thread = java.lang.Thread.currentThread();
        WaitableFuture.ATOMIC_HELPER.putThread(this, thread);
    }

    public WaitNode(int unused) {}
}

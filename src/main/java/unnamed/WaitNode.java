package unnamed;

/**
 * Linked node recording a waiting thread.
 */
public final class WaitNode {
    public volatile Thread owner;
    public volatile WaitNode next;
    /** Marker node that carries no thread. */
    public static final WaitNode SENTINEL = new WaitNode(0);

    public WaitNode() {
        Thread thread = Thread.currentThread();
        WaitableFuture.ATOMIC_HELPER.putThread(this, thread);
    }

    public WaitNode(int unused) {}
}

/*
 * Holds a snapshot value with a counter and flags as a LinkedNode record keyed by snapshot id.
 */
package unnamed;

public final class FrameSnapshot extends LinkedNode {
    public int counter;
    public int flags;
    public SnapshotValue value;

    public FrameSnapshot(long snapshotId, SnapshotValue value) {
        super(snapshotId);
        this.value = value;
    }

    @Override
    public final void assign(LinkedNode linkedNode) {
        // The argument must be a FrameSnapshot. The three fields are copied under the shared
        // ColorConverter lock.
        synchronized (ColorConverter.lock) {
            this.value = ((FrameSnapshot) linkedNode).value;
            this.counter = ((FrameSnapshot) linkedNode).counter;
            this.flags = ((FrameSnapshot) linkedNode).flags;
        }
    }

    @Override
    public final LinkedNode create(long snapshotId) {
        // The new record carries only the value, so its counter and flags start at 0.
        return new FrameSnapshot(snapshotId, this.value);
    }
}

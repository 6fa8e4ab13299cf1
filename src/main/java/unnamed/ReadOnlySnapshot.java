/*
 * Snapshot that allows reads but rejects every write, reports reads to an optional observer, and
 * is reference-counted. It starts with one holder, acquire and release move the count, and it
 * deactivates when the count reaches zero; nested snapshots inherit its id and invalid set.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ReadOnlySnapshot extends Snapshot {
    public int refCount;
    public final Function1 readObserver;

    @Override
    public final Function1 getWriteObserver() {
        return null;
    }

    @Override
    public final boolean isReadOnly() {
        return true;
    }

    @Override
    public final void writeRecord(StateRecord stateRecord) {
        MultiCaseFunction globalMarker = SnapshotKt.globalMarker;
        throw new IllegalStateException("Cannot modify a state object in a read-only snapshot");
    }

    public ReadOnlySnapshot(long id, PlayerEventState invalid, Function1 readObserver) {
        super(id, invalid);
        this.readObserver = readObserver;
        this.refCount = 1;
    }

    @Override
    public final Function1 getReadObserver() {
        return this.readObserver;
    }

    @Override
    public final void onClosed() {
    }

    @Override
    public final void acquire() {
        this.refCount++;
    }

    @Override
    public final void release() {
        // From the initial count of 1, one acquire followed by two releases reaches 0 and
        // deactivates; a single release without acquire deactivates at once.
        if (--this.refCount == 0) {
            deactivate();
        }
    }

    @Override
    public final void dispose() {
        // The disposed guard means only the first dispose releases the holder's count and
        // unregisters under SnapshotKt.lock; later calls do nothing.
        if (!disposed) {
            release();
            disposed = true;
            synchronized (SnapshotKt.lock) {
                unregister();
            }
        }
    }

    @Override
    public final Snapshot takeNestedSnapshot(Function1 readObserver) {
        SnapshotKt.validateSnapshot(this);
        // The nested snapshot shares this id and invalid set, merges the new read observer with
        // this one's, and keeps this snapshot as its parent.
        return new ReadOnlySnapshot2(id, invalid, SnapshotKt.mergeReadObservers(readObserver, this.readObserver, true), this);
    }
}

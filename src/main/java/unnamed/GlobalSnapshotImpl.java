/*
 * Stands for the global snapshot, which callers may branch from but not drive directly. Acquire,
 * release and apply all throw, so it cannot be applied or reference-counted. Dispose and onClosed
 * hand work to SnapshotManager, and the take methods wrap the caller's observers and build child
 * snapshots through SnapshotManager.createSnapshot.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class GlobalSnapshotImpl
extends WritableSnapshot {
    @Override
    public final void acquire() {
        SnapshotErrors.unsupported();
        throw null;
    }

    @Override
    public final ApplyResult apply() {
        throw new IllegalStateException("Cannot apply the global snapshot directly. Call Snapshot.advanceGlobalSnapshot");
    }

    @Override
    public final void dispose() {
        // Releasing runs under the shared SnapshotManager lock, so it cannot interleave with other
        // snapshot bookkeeping.
        Object object = SnapshotManager.lock;
        synchronized (object) {
            this.releaseLocked();
            return;
        }
    }

    @Override
    public final void onClosed() {
        SnapshotManager.advanceGlobal();
    }

    @Override
    public final void release() {
        SnapshotErrors.unsupported();
        throw null;
    }

    @Override
    public final WritableSnapshot takeMutableSnapshot(Function1 invoke, Function1 mutableSnapshot) {
        // Both observers go into one ResumeHandler, which is wrapped in a VariantFunction and
        // passed to createSnapshot; the result is cast to WritableSnapshot.
        ResumeHandler handler = new ResumeHandler(7, invoke, mutableSnapshot);
        return (WritableSnapshot)(Snapshot)SnapshotManager.createSnapshot(new VariantFunction(handler, 13));
    }

    @Override
    public final Snapshot takeNestedSnapshot(Function1 invoke) {
        // The nested snapshot gets only the read observer, and its result is cast to
        // ReadOnlySnapshot.
        MappingFunction mapping = new MappingFunction(invoke, 0);
        return (ReadOnlySnapshot)(Snapshot)SnapshotManager.createSnapshot(new VariantFunction(mapping, 13));
    }

    public GlobalSnapshotImpl(long l, InvalidIdSet invalid, Function1 function, Function1 function1) {
        super(l, invalid, function, function1);
    }
}

package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * Library twin, kept out of the build: a copy of Compose runtime's
 * SingleSubscriptionSnapshotFlowManager (its read recording is TaggedFunctionLibraryCases type 1). Only
 * library twins (GenericRoleHandlerLibraryTwin) use it.
 *
 * Manages at most one subscription key at a time. Snapshot state is swapped under the state lock.
 */
public final class SingleSubscriptionSnapshotManager extends PlayerBase {
    public final TaggedFunction callback;
    public final MultiCallback executor;
    public NodeKey subscription;
    public Object pending;
    public Object snapshot;
    public NodeSet pendingSnapshot;
    public NodeSet spare;

    @Override
    public Function1 createCallback(NodeKey key) {
        // Re-requesting the same key is allowed, but a different key fails while one is held.
        if (subscription != null && !subscription.equals(key)) {
            Precondition.fail("Requested a SingleSubscriptionSnapshotFlowManager to manage multiple subscriptions");
        }

        this.subscription = key;
        return callback;
    }

    @Override
    public void setListener(iu3 channel) {
        // Clearing subscription lets a later createCallback accept a new key.
        this.subscription = null;
        pending = null;
        this.pendingSnapshot = null;

        this.detachListeners();
    }

    @Override
    public void attachListener(NodeKey key) {
        pending = null;
        this.pendingSnapshot = null;
    }

    @Override
    public void detachListeners() {
        synchronized (this.state) {
            // pending is published as snapshot under the lock.
            snapshot = pending;
            if (this.pendingSnapshot == null) {
                // With no pending set, the spare is dropped too.
                this.spare = null;
            } else {
                if (spare == null) {
                    NodeSet empty = EmptyPoolHolder.empty;
                    this.spare = new NodeSet();
                }

                // Swap the spare set with the pending one so both get reused.
                NodeSet newSnapshot = spare;

                // The old pending set becomes the spare and the spare becomes the new pending set,
                // so two NodeSets alternate with no new allocation.
                spare = pendingSnapshot;
                this.pendingSnapshot = newSnapshot;
            }

            return;
        }
    }

    @Override
    public void releaseResources() {
        executor.addListener();
        this.pendingSnapshot = null;
        this.pending = null;
        synchronized (this.state) {
            this.subscription = null;
            this.snapshot = null;
            this.spare = null;
        }
    }

    public SingleSubscriptionSnapshotManager() {
        super(10);
        this.callback = new TaggedFunction(1, this);
        ApplyObserver listener = new ApplyObserver(0, this);
        // The global snapshot is advanced before the observer is registered.
        SnapshotRegistry.advanceGlobal(SnapshotRegistry.emptyAction);
        // Register the observer under the registry's lock.
        synchronized (SnapshotRegistry.lock) {
            SnapshotRegistry.observers = CollectionsKt.plus(SnapshotRegistry.observers, listener);
        }

        // executor wraps the registered observer. releaseResources goes through it.
        this.executor = new MultiCallback(17, listener);
    }
}

package unnamed;

import java.util.Objects;


/**
 * Queues and un-queues documents in the offline store and records their offline state. Its event
 * handlers (ItemRemovedEvent, ItemQueuedEvent: no file posts either) stand in
 * OfflineQueueControllerUnbuiltCases with the bus registration they need.
 */
public final class OfflineQueueController {

    public final ServiceRegistry2 mOfflineStore;

    public final DocumentsDbAdapter mDispatcher;


    public OfflineQueueController(ServiceRegistry2 offlineStore, DocumentsDbAdapter dispatcher) {
        mOfflineStore = Objects.requireNonNull(offlineStore);
        mDispatcher = Objects.requireNonNull(dispatcher);

    }

    /**
     * Drops the document from the queued and pending lists and from the tracked ids, then reports
     * status 0 for its id.
     */
    public final void removeItem(Document3 item) {
        mOfflineStore.queue.remove(item);
        mOfflineStore.pending.remove(item);
        mOfflineStore.progress.remove(Integer.valueOf(item.getId()));
        mDispatcher.updateOfflineState(0, item.getId());
    }

    public final void queueItem(Document3 item, Boolean isUserInitiated) {
        int id = item.getId();
        ServiceRegistry2 pendingRegistry = mOfflineStore;
        // The check is by id, so a document already pending is not added twice.
        if (!ServiceRegistry2.containsDocument(pendingRegistry, pendingRegistry.pending, id)) {
            mOfflineStore.pending.add(item);
        }

        mOfflineStore.queue.remove(item);
        mOfflineStore.progress.put(id, 0.0f);
        mOfflineStore.lastUpdated.put(id, System.currentTimeMillis());

        // Status -1 is sent for a user-initiated queueing and -5 for any other, after progress is
        // reset to 0 and the timestamp refreshed.
        mDispatcher.updateOfflineState(isUserInitiated ? -1 : -5, id);
    }
}

package unnamed;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class OfflineQueueController {

    public final ServiceRegistry2 mOfflineStore;

    public final DocumentsDbAdapter mDispatcher;


    public OfflineQueueController(ServiceRegistry2 offlineStore, DocumentsDbAdapter dispatcher) {
        mOfflineStore = Objects.requireNonNull(offlineStore);
        mDispatcher = Objects.requireNonNull(dispatcher);

        // Registers with the default EventBus so both onEventMainThread handlers run on the main
        // thread; the bus holds this instance from then on.
        EventBus.getDefault().register(this);
    }

    /**
     * Drops the document from the queued and pending lists and from the tracked ids, then reports
     * status 0 for its id.
     */
    public final void removeItem(Document3 item) {
        ((ServiceRegistry2) mOfflineStore.queue.owner).queuedDocuments.remove(item);
        ((ServiceRegistry2) mOfflineStore.pending.owner).pendingDocuments.remove(item);
        ((ServiceRegistry2) mOfflineStore.progressTracker.owner).trackedIds.remove(Integer.valueOf(item.getId()));
        OfflineStatusNotifier.notifyStatus(item.getId(), 0);
    }

    public final void queueItem(Document3 item, Boolean isUserInitiated) {
        int id = item.getId();
        ServiceRegistry2 pendingRegistry = (ServiceRegistry2) mOfflineStore.pending.owner;
        // The check is by id, so a document already pending is not added twice.
        if (!ServiceRegistry2.containsDocument(pendingRegistry, pendingRegistry.pendingDocuments, id)) {
            ((ServiceRegistry2) mOfflineStore.pending.owner).pendingDocuments.add(item);
        }

        ((ServiceRegistry2) mOfflineStore.queue.owner).queuedDocuments.remove(item);
        ((ServiceRegistry2) mOfflineStore.progressWriter.owner).progress.put(id, 0.0f);
        ((ServiceRegistry2) mOfflineStore.timestamps.owner).lastUpdated.put(id, System.currentTimeMillis());

        // Status -1 is sent for a user-initiated queueing and -5 for any other, after progress is
        // reset to 0 and the timestamp refreshed.
        OfflineStatusNotifier.notifyStatus(id, isUserInitiated ? -1 : -5);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(final ItemRemovedEvent event) {
        // Only documents that are queued or pending are handled.
        ServiceRegistry2 queuedRegistry = (ServiceRegistry2) mOfflineStore.queue.owner;
        ServiceRegistry2 pendingRegistry = (ServiceRegistry2) mOfflineStore.pending.owner;
        if (!ServiceRegistry2.containsDocument(queuedRegistry, queuedRegistry.queuedDocuments, event.id)
                && !ServiceRegistry2.containsDocument(pendingRegistry, pendingRegistry.pendingDocuments, event.id)) {
            return;
        }

        // Reloads the document by id; the result goes to a QueueCallback and errors go only to a
        // log callback.
        mDispatcher.observeDocument(event.id)
                .subscribeSafely(new SyncObserver(
                        new RoomQueryDispatcher2(9, new QueueCallback(this, event.id)),
                        new RoomQueryDispatcher2(10, new LogErrorCallback(14))));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(final ItemQueuedEvent event) {
        // Only documents that are already queued are handled.
        ServiceRegistry2 queuedRegistry = (ServiceRegistry2) mOfflineStore.queue.owner;
        if (!ServiceRegistry2.containsDocument(queuedRegistry, queuedRegistry.queuedDocuments, event.id)) {
            return;
        }

        mDispatcher.observeDocument(event.id)
                .subscribeSafely(new SyncObserver(
                        new RoomQueryDispatcher2(11, new QueueCallback(event.id, this)),
                        new RoomQueryDispatcher2(12, new LogErrorCallback(15))));
    }
}

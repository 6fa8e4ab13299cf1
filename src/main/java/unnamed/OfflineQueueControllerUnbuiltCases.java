package unnamed;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// Unbuilt cases (kept out like a twin): OfflineQueueController's event-bus handlers, for ItemRemovedEvent and
// ItemQueuedEvent, which no file builds or posts (their classes and the callbacks they use, SyncObserver,
// QueueCallback, LogErrorCallback, are in no file), with the bus registration they need (a registered object
// without @Subscribe methods makes EventBus throw), moved word for word.
public final class OfflineQueueControllerUnbuiltCases {
    public final ServiceRegistry2 mOfflineStore;

    public final DocumentsDbAdapter mDispatcher;

    public OfflineQueueControllerUnbuiltCases(ServiceRegistry2 offlineStore, DocumentsDbAdapter dispatcher) {
        mOfflineStore = offlineStore;
        mDispatcher = dispatcher;

        // Registers with the default EventBus so both onEventMainThread handlers run on the main
        // thread; the bus holds this instance from then on.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(final ItemRemovedEvent event) {
        // Only documents that are queued or pending are handled.
        ServiceRegistry2 queuedRegistry = (ServiceRegistry2) mOfflineStore.queue.owner;
        ServiceRegistry2 pendingRegistry = mOfflineStore;
        if (!ServiceRegistry2.containsDocument(queuedRegistry, queuedRegistry.queuedDocuments, event.id)
                && !ServiceRegistry2.containsDocument(pendingRegistry, pendingRegistry.pending, event.id)) {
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

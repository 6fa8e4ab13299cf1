/*
 * Suspend lambda that applies one DownloadState2 to one document id. Branch 0 writes the state
 * into the id-keyed map held by the store's MutableStateFlow. Any other branch mirrors it into the
 * documents database, where each state subtype becomes an offline-state value, a Widevine flag or
 * a notification. create and invoke follow the Kotlin coroutine pattern: each run builds a fresh
 * copy with the same store, id, state and branch, and then runs invokeSuspend on that copy.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

public final class DownloadStateUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * 0 selects the in-memory map update; every other value selects the database write.
     */
    public final int branch;
    public final DownloadManager2 store;
    public final int docId;
    public final DownloadState2 newState;

    public DownloadStateUpdater(DownloadManager2 downloadStateStore, int docId, DownloadState2 downloadState, Continuation continuation, int branch) {
        super(2, continuation);
        this.branch = branch;
        this.store = downloadStateStore;
        this.docId = docId;
        this.newState = downloadState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        int branch = this.branch;
        DownloadManager2 downloadStateStore = this.store;
        DownloadState2 downloadState = this.newState;
        int docId = this.docId;
        // A non-zero branch is copied as 1, which takes the same default path in invokeSuspend.
        switch (branch) {
            case 0:
                return new DownloadStateUpdater(downloadStateStore, docId, downloadState, continuation, 0);
            default:
                return new DownloadStateUpdater(downloadStateStore, docId, downloadState, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.branch;
        switch (i) {
            case 0:
                // The scope argument is only cast, never read; the fresh copy from create does the
                // work.
                return ((DownloadStateUpdater) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((DownloadStateUpdater) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i;
        int i2 = this.branch;
        DownloadState2 downloadState = this.newState;
        int i3 = this.docId;
        DownloadManager2 downloadStateStore = this.store;
        switch (i2) {
            case 0:
                CoroutineSingletons suspensionState = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows if resumed with a failure result, before any state is touched.
                ResultKt.throwOnFailure(obj);
                MutableStateFlow downloadStateMutator = downloadStateStore.stateFlow;
                // Compare-and-set retry loop: it reads the map and offers the map plusPair returns
                // for the docId pair. If another writer replaced the value in between,
                // compareAndSet returns false and the loop rereads, so concurrent updates are not
                // overwritten.
                do {
                    Object value = downloadStateMutator.getValue();
                    Map map = (Map) value;
                    i = i3;
                    if (downloadStateMutator.compareAndSet(value, MapUtils.plusPair(map, new Pair(new Integer(i), downloadState))))
                        return Unit.INSTANCE;
                    i3 = i;
                } while (true);
            default:
                CoroutineSingletons suspensionState2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                DocumentsDbAdapter documentsDbAdapter = downloadStateStore.fileStore;
                // Can be null when the row is absent; the in-progress and idle paths check for
                // that.
                Document3 document2 = documentsDbAdapter.getDocument(i3);
                // Queued is stored as offline state -1 (Document3.OFFLINE_QUEUED).
                if (downloadState instanceof QueuedState) {
                    documentsDbAdapter.setOfflineStateForDocument(document2, Document3.OFFLINE_QUEUED);
                    return Unit.INSTANCE;
                } else if (downloadState instanceof InProgressState) {
                    // A non-zero progress leaves the database untouched.
                    if (((InProgressState) downloadState).progress != 0) {
                        return Unit.INSTANCE;
                    }
                    // A row still queued (-1) moves to downloading (-4) once its progress is zero.
                    if (document2 != null && document2.offlineState == Document3.OFFLINE_QUEUED) {
                        Logger.logDebugWithTag("ScribdDownloadManagerV2", "Transitioning " + i3 + " from QUEUED to DOWNLOADING");
                        documentsDbAdapter.updateOfflineState(Document3.OFFLINE_DOWNLOADING, i3);
                    }
                    // The Widevine flag is set only for an existing row that requires Widevine; a
                    // missing row stops here.
                    if (document2 == null || !document2.requiresWidevine()) {
                        return Unit.INSTANCE;
                    }
                    documentsDbAdapter.setDownloadedWithWidevine(i3, true);
                    return Unit.INSTANCE;
                } else {
                    // A pending state changes nothing in the database.
                    boolean z = downloadState instanceof PendingState;
                    if (z) {
                        return Unit.INSTANCE;
                    }
                    if (downloadState instanceof DownloadedState) {
                        // Downloaded stores the current epoch seconds as the offline state (for
                        // example, 1,234,567 ms becomes 1,234) and then schedules the download
                        // notification.
                        documentsDbAdapter.updateOfflineState((int) (System.currentTimeMillis() / 1000), i3);
                        DownloadNotifications.scheduleDownloadNotification(i3);
                        return Unit.INSTANCE;
                    } else if (downloadState instanceof FailedState) {
                        // Failed stores -2, the same value DownloadProgressListener writes when
                        // its loader has no fresh token.
                        documentsDbAdapter.updateOfflineState(-2, i3);
                        return Unit.INSTANCE;
                    } else if (downloadState instanceof NotDownloadedState) {
                        // Idle clears the widevine flag and resets the offline state to 0, both by
                        // id and on the loaded document, while its row is there (a logout's removal
                        // of downloads meets a table already cleared).
                        long j = i3;
                        // The int id is widened to long for these two calls.
                        documentsDbAdapter.setDownloadedWithWidevine(j, false);
                        documentsDbAdapter.updateOfflineState(0, j);
                        if (document2 != null) documentsDbAdapter.setOfflineStateForDocument(document2, 0);
                        return Unit.INSTANCE;
                    } else {
                        // Any other DownloadState2 subtype is reported as unexpected, and the
                        // method returns null.
                        ErrorReporter.unexpectedState();
                        return null;
                    }
                }
        }
    }
}

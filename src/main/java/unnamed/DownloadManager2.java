/*
 * Tracks download state per document as a map held in a state flow. getState and the any-queued
 * and any-downloading checks read that map, and coroutines are launched for initialisation, state
 * updates and per-document jobs. Work is split between two scopes, mainScope on the main context
 * and ioScope on the I/O context. updateState launches one update on each scope for the same
 * document and state. startJob stores the launched job in jobs under the document id, replacing
 * any earlier entry for that id.
 */
package unnamed;

import kotlin.collections.MapsKt;

import kotlinx.coroutines.CoroutineScopeKt;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;


import dagger.Lazy;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.coroutines.CoroutineContext;

public final class DownloadManager2 {
    public final Lazy storeProvider;
    public final DocumentsDbAdapter fileStore;
    public final CoroutineContext mainContext;
    public final CoroutineContext ioContext;
    public final AnalyticsTracker5 analytics;
    public final CoroutineScope mainScope;
    public final CoroutineScope ioScope;
    public final MutableStateFlow stateFlow;
    public final StateFlow progressFlow;
    public final LinkedHashMap jobs;

    public DownloadManager2(Lazy storeProvider, DocumentsDbAdapter fileStore, CoroutineContext ioContext, CoroutineContext mainContext, AnalyticsTracker5 analytics) {
        // Null checks on the required collaborators; analytics is stored without a check.
        storeProvider.getClass();
        fileStore.getClass();
        ioContext.getClass();
        mainContext.getClass();
        this.storeProvider = storeProvider;
        this.fileStore = fileStore;
        this.mainContext = mainContext;
        this.ioContext = ioContext;
        this.analytics = analytics;
        this.mainScope = CoroutineScopeKt.CoroutineScope(mainContext);
        this.ioScope = CoroutineScopeKt.CoroutineScope(ioContext);
        // The flow starts with an empty map, so every document reads as NotDownloadedState until
        // an update stores a state for it.
        Map emptyStates = kotlin.collections.MapsKt.emptyMap();
        emptyStates.getClass();
        MutableStateFlow states = StateFlowKt.MutableStateFlow(emptyStates);
        this.stateFlow = states;
        // progressFlow is a read-only view of stateFlow. Readers use it, and only code holding
        // stateFlow can write new maps.
        this.progressFlow = FlowKt.asStateFlow(states);
        this.jobs = new LinkedHashMap();
    }

    public final DownloadState2 getState(int docId) {
        // The id is boxed to an Integer key. With no entry the default applies; for example,
        // getState(7) on the initial empty map returns NotDownloadedState.INSTANCE.
        return (DownloadState2) ((Map) this.progressFlow.getValue()).getOrDefault(docId, NotDownloadedState.INSTANCE);
    }

    /** Whether any document waits in the download queue (DocumentDownloadManager.isAnyDownloadActive). */
    public final boolean isAnyQueued() {
        return hasStateOf(QueuedState.class);
    }

    /** Whether any document is being downloaded now. */
    public final boolean isAnyDownloading() {
        return hasStateOf(InProgressState.class);
    }

    private boolean hasStateOf(Class<?> kind) {
        // Scans the values of the map current at call time. isInstance also matches subclasses of
        // kind, and an empty map yields false.
        for (Object state : ((Map) this.progressFlow.getValue()).values()) {
            if (kind.isInstance(state)) {
                return true;
            }
        }
        return false;
    }

    public final void initialize(boolean reInit) {
        Logger.logInfoWithTag("AcmeDownloadManagerV2", "initialize(reInit=" + reInit + ") called");
        StateUpdateContinuation stateUpdateContinuation = new StateUpdateContinuation(this, reInit, null, 10);
        // Initialisation runs on mainScope; reInit is passed through as the re-init flag that is logged
        // above.
        CoroutineLauncher.launch(this.mainScope, null, null, stateUpdateContinuation, 3);
    }

    public final void updateState(int docId, DownloadState2 downloadState2) {
        // Builds two updaters for the same document and state, told apart by their last argument.
        // The one built with 0 is launched on ioScope and the one built with 1 on mainScope, and
        // the two launches are not ordered relative to each other.
        DownloadStateUpdater downloadStateUpdater = new DownloadStateUpdater(this, docId, downloadState2, null, 0);
        CoroutineLauncher.launch(this.ioScope, null, null, downloadStateUpdater, 3);
        DownloadStateUpdater downloadStateUpdater2 = new DownloadStateUpdater(this, docId, downloadState2, null, 1);
        CoroutineLauncher.launch(this.mainScope, null, null, downloadStateUpdater2, 3);
    }

    public final void startJob(int docId) {
        MultiCaseSuspendLambda3 multiCaseSuspendLambda3 = new MultiCaseSuspendLambda3(this, docId, null, 5);
        kotlinx.coroutines.Job playbackJob = CoroutineLauncher.launch(this.ioScope, null, null, multiCaseSuspendLambda3, 3);
        // The Job is stored under the boxed document id. A second startJob for the same id
        // replaces the stored Job without cancelling the first one.
        this.jobs.put(docId, playbackJob);
    }
}

/*
 * Holds three bodies selected by caseIndex. Case 0 writes a new AutoplayViewState into a
 * DataSourceViewModel's state flow. Case 8 sets a BaseScreen's load state to LOADING when param is
 * true. Case 10, reached by any other index, scans a DownloadManager2's stored offline documents,
 * starts a job for each one that is neither downloaded nor failed, and merges their download
 * states into its map flow. invoke builds a fresh copy through create and runs it. None of the
 * bodies suspend, and each returns Unit.
 */
package unnamed;
import kotlinx.coroutines.flow.MutableStateFlow;

import kotlinx.coroutines.CoroutineScope;

import android.content.Context;
import android.os.Bundle;

import androidx.work.impl.background.systemalarm.RescheduleReceiver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

// Suspend lambda shared by several call sites; caseIndex selects which body runs.
// The cases no file builds (1-7 and 9: the reader menu, audio player, scheduler, account flag,
// following and hero issue badges, dialog and receiver toggles) stand in
// StateUpdateContinuationUnbuiltCases.java; the built ones (0, 8, 10) stay here.
public final class StateUpdateContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public final int caseIndex;
    public final Object target;
    /**
     * In cases 0 and 8, create takes this from the lambda's first argument; in case 10 it is
     * copied from the instance and acts as the reset flag for the document scan.
     */
    public boolean param;

    public StateUpdateContinuation(Object target, boolean param, Continuation completion, int caseIndex) {
        // The arity of 2 matches Function2: the input value and the completion.
        super(2, completion);
        this.caseIndex = caseIndex;
        this.target = target;
        this.param = param;
    }

    public StateUpdateContinuation(Object target, Continuation completion, int caseIndex) {
        super(2, completion);
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        switch (caseIndex) {
            case 0: {
                StateUpdateContinuation r = new StateUpdateContinuation((DataSourceViewModel) target, completion, 0); r.param = (Boolean) value; return r; }
            case 8: {
                StateUpdateContinuation r = new StateUpdateContinuation((BaseScreen) target, completion, 8); r.param = (Boolean) value; return r; }
            default: {
                // The CoroutineScope value is ignored; the copy keeps this instance's target and
                // param.
                return new StateUpdateContinuation((DownloadManager2) target, param, completion, 10); }
        }
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (caseIndex) {
            // The first argument is cast to Boolean, so any other type throws ClassCastException.
            case 0: return ((StateUpdateContinuation) create((Boolean) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 8: return ((StateUpdateContinuation) create((Boolean) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            default: return ((StateUpdateContinuation) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (caseIndex) {
        case 0: {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(result);
            MutableStateFlow state = (MutableStateFlow) ((DataSourceViewModel) this.target).state.state;
            Object current;
            // The loop retries until no other writer has changed the value between the read and
            // the write; the old state is only null-checked through getClass, and for a param of
            // true the new value is AutoplayViewState(true).
            do {
                current = state.getValue();
                ((AutoplayViewState) current).getClass();
            } while (!state.compareAndSet(current, new AutoplayViewState(param)));
            break;
        }
        case 8: {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(result);
            // When param is false, the load state is left unchanged.
            if (param) ((BaseScreen) this.target).loadState.setValue(ScreenLoadState.LOADING);
            break;
        }
        default: {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(result);
            Logger.logDebugWithTag("ScribdDownloadManagerV2", "initialize: querying DB for offline content...");
            DownloadManager2 target = (DownloadManager2) this.target;
            Iterable<Document3> offlineDocs = target.fileStore.getOfflineDocuments(true, -1, -4, 1, -2, -5);
            // A document that is neither downloaded nor in error gets startJob; downloaded or
            // failed documents are only logged as terminal. offlineDocs is iterated again on every
            // retry of the loop below, so it must support repeated iteration.
            for (Document3 doc : offlineDocs) { Logger.logDebugWithTag("ScribdDownloadManagerV2", "initialize: found doc " + doc.getDocId() + ", offlineState=" + doc.offlineState + ", isDownloadedForOffline=" + doc.isDownloadedForOffline() + ", isDownloadingForOffline=" + doc.isDownloadingForOffline() + ", isQueuedForDownloadForOffline=" + doc.isQueuedForDownloadForOffline()); if (!doc.isDownloadedForOffline() && !doc.hasOfflineError()) { Logger.logInfoWithTag("ScribdDownloadManagerV2", "initialize: starting work info collection for doc " + doc.getDocId()); target.startJob(doc.getDocId()); } else { Logger.logDebugWithTag("ScribdDownloadManagerV2", "initialize: skipping doc " + doc.getDocId() + " (terminal state)"); } }
            MutableStateFlow stateFlow = target.stateFlow;
            boolean reset = param;
            Object before;
            Map oldMap;
            Map supplementalMap;
            do {
                before = stateFlow.getValue();
                oldMap = (Map) before;
                // A reset drops the old map, so every stored document is read again; otherwise
                // only the documents the map does not track yet are added.
                ArrayList<Document3> unknownDocs = new ArrayList<>();
                for (Document3 doc : offlineDocs) {
                    if (reset || !oldMap.containsKey(Integer.valueOf(doc.getDocId()))) {
                        unknownDocs.add(doc);
                    }
                }
                // If sizeOrDefault yields 20, mapCapacity gives 20 / 0.75 + 1, which is 27 and is
                // kept; smaller results are raised to 16.
                int capacity = kotlin.collections.MapsKt.mapCapacity(IterableUtils.sizeOrDefault(unknownDocs, 10));
                if (capacity < 16) {
                    capacity = 16;
                }
                supplementalMap = new LinkedHashMap<>(capacity);
                for (Document3 doc : unknownDocs) {
                    // The checks run in order and the first match wins: downloaded, queued,
                    // downloading (progress 0), offlineState -5 as stopped, error as failed, and
                    // otherwise not downloaded. A document that is both queued and in error maps
                    // to QueuedState, and if two documents share an ID the later one's state is
                    // kept.
                    supplementalMap.put(Integer.valueOf(doc.getDocId()),
                            doc.isDownloadedForOffline() ? DownloadedState.INSTANCE
                            : doc.isQueuedForDownloadForOffline() ? QueuedState.INSTANCE
                            : doc.isDownloadingForOffline() ? new InProgressState(0)
                            : doc.offlineState == -5 ? StoppedState.INSTANCE
                            : doc.hasOfflineError() ? FailedState.INSTANCE : NotDownloadedState.INSTANCE);
                }
                Logger.logDebugWithTag("ScribdDownloadManagerV2", "initialize: updating state flow with " + supplementalMap.size() + " docs: " + supplementalMap);
                // oldMap is emptied only after the documents have been chosen, so in reset mode
                // the flow ends up holding exactly the scanned documents.
                if (reset) {
                    oldMap = kotlin.collections.MapsKt.emptyMap();
                }
            } while (!stateFlow.compareAndSet(before, kotlin.collections.MapsKt.plus(oldMap, supplementalMap)));
            Logger.logInfoWithTag("ScribdDownloadManagerV2", "initialize: complete");
            break;
        }
        }
        // Every branch ends here with Unit, without suspending.
        return Unit.INSTANCE;
    }
}

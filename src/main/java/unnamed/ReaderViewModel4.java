/*
 * Backs a document reader screen. On creation it reads referrer and doc_id from the saved bundle,
 * builds its use-case helpers from the application component and launches a fetch of the document.
 * A stack of ReaderPageEntry records positions for back navigation; onBackPressed pops it, logs an
 * analytics event and republishes the popped offset. updatePageState then publishes the new top
 * entry and the page offsets of up to three recent kind-0 entries, but does nothing while
 * scrollPosition still holds its -1 sentinel.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Stack;

public final class ReaderViewModel4 extends ViewModel {
    public final UseCaseHandler documentLoader;
    public final MutableLiveData currentPageFlow;
    public final MutableLiveData backPressedFlow;
    public final MutableLiveData pageOffsetsFlow;
    public final LinkedHashMap pendingReads;
    public final MutableLiveData visibleRangeFlow;
    public final LiveData uiState;
    /**
     * Back-navigation history; its top entry is what updatePageState publishes as the current
     * page.
     */
    public final Stack pageStack;
    public final FileInfo dataSource;
    public final String referrer;
    public JumpBackDocument currentDocument;
    /**
     * Starts at -1.0, which updatePageState treats as no position yet and returns early on.
     */
    public double scrollPosition;
    // The two reading-history cases (ContinuationOwner2 1 and 7, "CaseToAppendToReadingHistoryImpl" and
    // "CaseToGetReadingHistory" by their names), built with its (Repository, AudioPlayerController,
    // Logger, int) constructor; the first commit names the class AnnotationBlockCoordinator here.
    public final ContinuationOwner2 caseToAppendToReadingHistory;
    public final ContinuationOwner2 caseToGetReadingHistory;

    public ReaderViewModel4(Bundle savedInstanceState) {
        this.currentPageFlow = new MutableLiveData(null);
        this.backPressedFlow = new MutableLiveData();
        this.pageOffsetsFlow = new MutableLiveData(kotlin.collections.CollectionsKt.emptyList());
        this.pendingReads = new LinkedHashMap();
        this.visibleRangeFlow = new MutableLiveData();
        this.uiState = UserMapper.createFlowResult(this.visibleRangeFlow);
        this.pageStack = new Stack();
        String savedReferrer = savedInstanceState.getString("referrer");
        // A missing referrer becomes an empty string, so the analytics source parameter is never
        // null.
        this.referrer = savedReferrer == null ? "" : savedReferrer;
        this.scrollPosition = -1.0;
        AppComponent appComponent = AppContainer.component;
        // Throws NullPointerException here if the component has no application module, before any
        // helper is built.
        java.util.Objects.requireNonNull(appComponent.applicationModule);
        this.documentLoader = new UseCaseHandler(appComponent.repositoryProvider.get(), appComponent.logger.get(), 6);
        this.caseToGetReadingHistory = new ContinuationOwner2(appComponent.repositoryProvider.get(), appComponent.audioPlayer.get(), appComponent.logger.get(), 7);
        this.caseToAppendToReadingHistory = new ContinuationOwner2(appComponent.repositoryProvider.get(), appComponent.audioPlayer.get(), appComponent.logger.get(), 1);
        Repository repository = appComponent.repositoryProvider.get();
        FileInfo dataSource = new FileInfo();
        dataSource.repository = repository;
        this.dataSource = dataSource;
        // doc_id is read with Bundle.getInt, so a missing key yields 0.
        CoroutineLauncher.launch(ViewModelScopes.getViewModelScope(this), null, null, new JumpBackDocumentFetchAction(this, savedInstanceState.getInt("doc_id"), 1), 3);
    }

    public final void onBackPressed() {
        ReaderPageEntry readerPageEntry = null;
        // With an empty stack nothing happens: no coroutine, no analytics event and no state
        // update.
        if (!this.pageStack.isEmpty()) {
            readerPageEntry = (ReaderPageEntry) this.pageStack.pop();
            CoroutineLauncher.launch(ViewModelScopes.getViewModelScope(this), null, null, new ResumeSuspendLambda(this, readerPageEntry, 1), 3);
        }
        if (readerPageEntry != null) {
            JumpBackDocument jumpBackDocument = this.currentDocument;
            if (jumpBackDocument != null) {
                // Logged only when a document is loaded. The stack size is taken after the pop,
                // and offsets are truncated to int, so a scrollPosition still at -1.0 is sent as
                // -1.
                HashMap params = AppHelpers3.createParamsMap("doc_id", Integer.valueOf(jumpBackDocument.getId()), "back_history_stack_size", Integer.valueOf(this.pageStack.size()), "destination_offset", Integer.valueOf((int) readerPageEntry.offset), "source", this.referrer, "source_offset", Integer.valueOf((int) this.scrollPosition), "reader_version", "1.0");
                com.google.gson.Gson eventSink = Analytics.eventSink;
                AnalyticsEventHub.logEventWithParams("PAGE_BACK_PRESSED", params);
            }
            // The popped offset is published whether or not the event was logged.
            this.backPressedFlow.setValue(readerPageEntry.offset);
            updatePageState();
        }
    }

    public final void updatePageState() {
        if (this.scrollPosition == -1.0) {
            return;
        }
        // After a pop this is the entry below the popped one; an empty stack publishes null.
        ReaderPageEntry readerPageEntry = this.pageStack.empty() ? null : (ReaderPageEntry) this.pageStack.peek();
        this.currentPageFlow.setValue(readerPageEntry);
        ArrayList kindZeroEntries = new ArrayList();
        Iterator it = this.pageStack.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (((ReaderPageEntry) next).kind == 0) {
                kindZeroEntries.add(next);
            }
        }
        // Only the three most recent matching entries are kept
        Iterable<ReaderPageEntry> latestEntries = kindZeroEntries.subList(Math.max(0, kindZeroEntries.size() - 3), kindZeroEntries.size());
        // The stack iterates from bottom to top, so the tail of the list is the most recently
        // pushed; e.g. kind-0 pages 2, 5, 7, 9 keep 5, 7, 9 and publish 4.0, 6.0, 8.0, each page
        // minus one.
        ArrayList pageValues = new ArrayList(IterableUtils.collectionSizeOrDefault(latestEntries, 10));
        for (ReaderPageEntry entry : latestEntries) {
            pageValues.add(Double.valueOf(entry.page - 1.0));
        }
        this.pageOffsetsFlow.setValue(pageValues);
    }
}

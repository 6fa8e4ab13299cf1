/*
 * Bridges callbacks from JavaScript running inside an Android WebView reader into Kotlin flows
 * that the rest of the app collects. JavaScript calls each @JavascriptInterface method on the
 * WebView's calling thread. Most of these methods wrap their work in runBlocking on the given
 * dispatcher, so that thread waits until the work, including any suspending emit, has finished.
 * Most methods hand this listener to a same-named top-level function, or to an effect object built
 * per call whose run() updates the flows, while a few emit or set state inline. The reset methods
 * return each flow to an empty or starting value between uses.
 */
package com.solvirel.external.epubviewer.impl

import android.content.res.Resources
import android.webkit.JavascriptInterface
import com.solvirel.external.epubviewer.AnnotationPreviewState
import com.solvirel.external.epubviewer.EpubLocation
import com.solvirel.external.epubviewer.EpubReaderFileState
import com.solvirel.external.epubviewer.EpubSearchState
import com.solvirel.external.epubviewer.EpubLocationValidity
import com.solvirel.external.epubviewer.EpubPageChangeSource
import com.solvirel.external.epubviewer.EpubViewerListener
import com.solvirel.external.epubviewer.EpubViewerLoadingState
import com.solvirel.external.epubviewer.EpubViewerPresenter
import com.solvirel.external.epubviewer.EpubViewerStatus
import com.solvirel.external.epubviewer.SelectionState
import com.solvirel.external.epubviewer.TextHighlightState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.runBlocking
import unnamed.Logger
import kotlin.coroutines.CoroutineContext

/**
 * JavaScript reaches these methods by name through the WebView, so no Kotlin callers appear for
 * them.
 */
@Suppress("UNUSED")
class EpubViewerControllerListener(val dispatcher: CoroutineContext, val resources: Resources) : EpubViewerListener {

    companion object {
        const val TAG = "EpubViewerListener"
        /**
         * Because it sits in the companion, every instance of this listener in the process shares
         * this one slot.
         */
        var highlightDebounceJob: Job? = null
    }

    // Reader interaction state
    val _readerInteractionFlow = MutableSharedFlow<EpubViewerPresenter.ReaderInteractionEvent>()
    /**
     * With no replay and no buffer, emit suspends until every active collector takes the event. An
     * event emitted while nobody collects is dropped, so events sent before collection starts are
     * lost.
     */
    override val readerInteractionFlow = _readerInteractionFlow

    // Reader status
    val _readerStatusFlow = MutableStateFlow(EpubViewerStatus())
    /**
     * Keeps only the latest status, and a write equal to the current value does not notify
     * collectors.
     */
    override val readerStatusFlow = _readerStatusFlow

    // File loading state information
    val _fileLoadingFlow = MutableSharedFlow<EpubReaderFileState>()
    /**
     * The type is non-null, so resetFileLoadingFlow only clears the cache and emits nothing.
     */
    override val fileLoadingFlow = _fileLoadingFlow

    // Text highlight state information
    val _textHighlightFlow = MutableSharedFlow<TextHighlightState?>()
    /**
     * Only resetTextHighlightFlow emits null here, and filterNotNull discards it, so a reset sends
     * collectors nothing.
     */
    override val textHighlightFlow = _textHighlightFlow.filterNotNull()

    // Search state information
    val _searchFlow = MutableSharedFlow<EpubSearchState?>(replay = Int.MAX_VALUE)
    /**
     * Replay keeps every search state emitted since the last resetSearchFlow, so a collector that
     * starts late first receives that whole history in order.
     */
    override val searchFlow = _searchFlow.filterNotNull()

    // Annotation Preview
    val _annotationPreviewFlow = MutableSharedFlow<AnnotationPreviewState?>()
    /**
     * The null sent by resetAnnotationPreviewFlow is dropped by filterNotNull before reaching
     * collectors.
     */
    override val annotationPreviewFlow = _annotationPreviewFlow.filterNotNull()

    // Selection state; a StateFlow so that collectors that start late still get the latest value.
    val _selectionFlow = MutableStateFlow<SelectionState>(SelectionState.ClearSelection)
    override val selectionFlow = _selectionFlow

    // Location validity check
    val _locationValidityCheckFlowHot = MutableStateFlow<EpubLocationValidity?>(null)
    /**
     * Unlike the other nullable flows, this one is exposed unfiltered. Collectors therefore see
     * null after resetProgressValidityCheckFlow and must treat it as no result yet.
     */
    override val locationValidityCheckFlowHot = _locationValidityCheckFlowHot

    /**
     * Passing this listener as the first argument makes the call resolve to the top-level function
     * of the same name rather than back into this member. The same pattern holds for the
     * delegating methods below.
     */
    @JavascriptInterface
    override fun copySelectedTextToClipboard(selectedText: String) = runBlocking(dispatcher) {
        copySelectedTextToClipboard(this@EpubViewerControllerListener, selectedText)
    }

    @JavascriptInterface
    override fun onEndOfContent(isAtEndOfContent: Boolean) = runBlocking(dispatcher) {
        onEndOfContent(this@EpubViewerControllerListener, isAtEndOfContent)
    }

    @JavascriptInterface
    override fun onFileLoadError(fileId: String, fileStatusCode: Int) = runBlocking(dispatcher) {
        onFileLoadError(this@EpubViewerControllerListener, fileId, fileStatusCode)
    }

    @JavascriptInterface
    override fun onFileRequested(fileId: String, chapterIndex: Int) = runBlocking(dispatcher) {
        onFileRequested(this@EpubViewerControllerListener, fileId, chapterIndex)
    }

    @JavascriptInterface
    override fun onGetHighlightText(highlightText: String) {
        // Highlight text follows exactly the same path as a selection, and the dispatcher hop
        // happens inside onGetSelectedText.
        onGetSelectedText(highlightText)
    }

    @JavascriptInterface
    override fun onGetIfCharacterOffsetBeyondPreview(charOffset: Int, isBeyondPreview: Boolean) = runBlocking(dispatcher) {
        onGetIfCharacterOffsetBeyondPreview(this@EpubViewerControllerListener, charOffset, isBeyondPreview)
    }

    //webview call
    @JavascriptInterface
    override fun onGetIfReferencePageBeyondPreview(referencePage: Int, isBeyondPreview: Boolean) {
        Logger.logInfoWithTag(TAG, "Reference page $referencePage is beyond preview boundaries : $isBeyondPreview")
        // The local wraps the raw page number and shadows the Int parameter from here on.
        val referencePage = EpubLocation.ReferencePage(referencePage)
        // Setting a StateFlow value does not suspend, so this method skips runBlocking. If the
        // same page and outcome arrive twice and compare equal, collectors are notified only once.
        _locationValidityCheckFlowHot.value = if (isBeyondPreview) {
            EpubLocationValidity.InvalidOutOfBounds(referencePage)
        } else {
            EpubLocationValidity.Valid(referencePage)
        }
    }

    @JavascriptInterface
    override fun onGetIsV2FontsAvailable(v2FontsAvailable: Boolean) = runBlocking(dispatcher) {
        onGetIsV2FontsAvailable(this@EpubViewerControllerListener, v2FontsAvailable)
    }

    @JavascriptInterface
    override fun onGetPreviewMetadataFromCharacterOffset(
        previewMetadata: String,
        charOffset: Int,
        referencePage: Int
    ) = runBlocking(dispatcher) {
        onGetPreviewMetadataFromCharacterOffset(
            this@EpubViewerControllerListener,
            previewMetadata,
            charOffset,
            referencePage,
        )
    }

    @JavascriptInterface
    override fun onGetReferencePageFromBlock(referencePage: Int) = runBlocking(dispatcher) {
        // The top-level function takes only the page number, which is the same signature as this
        // member. An unqualified call would therefore recurse into itself, so the name is fully
        // qualified, and the listener is not passed.
        com.solvirel.external.epubviewer.impl.onGetReferencePageFromBlock(
            referencePage
        )
    }

    @JavascriptInterface
    override fun onGetReferencePagesCount(pageCount: Int) = runBlocking(dispatcher) {
        onGetReferencePagesCount(this@EpubViewerControllerListener, pageCount)
    }

    @JavascriptInterface
    override fun onGetSelectedText(selectedText: String) = runBlocking(dispatcher) {
        updateSelectedText(this@EpubViewerControllerListener, selectedText)
    }

    @JavascriptInterface
    override fun onGetTextSelectionMetadata(
        startOffset: Int,
        endOffset: Int,
        startX: Int,
        startY: Int,
        endX: Int,
        endY: Int,
        currentReferencePage: Int,
        selectedText: String,
        allowSearch: Boolean,
    ) = runBlocking(dispatcher) {
        // The argument order differs from this method's parameters: currentReferencePage goes
        // first to match the callee. Same-typed Ints can be swapped without a compile error, so
        // check the order when editing either side.
        updateTextSelectionMetadata(
            this@EpubViewerControllerListener,
            currentReferencePage,
            startOffset,
            endOffset,
            startX,
            startY,
            endX,
            endY,
            selectedText,
            allowSearch
        )
    }

    @JavascriptInterface
    override fun onGetViewerMetadata(
        v2FontsAvailable: Boolean,
        currentFontName: String,
        currentFontScale: Float,
        currentColumnWidth: Float,
        currentColumnHeight: Float
    ) = runBlocking(dispatcher) {
        // The scale and column sizes come before the font flag and name, which is the callee's
        // order rather than this method's.
        updateViewerMetadata(
            this@EpubViewerControllerListener,
            currentFontScale,
            currentColumnWidth,
            currentColumnHeight,
            v2FontsAvailable,
            currentFontName
        )
    }

    @JavascriptInterface
    override fun onGetVisibleBookmarks(visibleBookmarks: String) = runBlocking(dispatcher) {
        updateVisibleBookmarks(
            this@EpubViewerControllerListener,
            visibleBookmarks
        )
    }

    @JavascriptInterface
    override fun onHighlightTapped(highlightId: String) = runBlocking(dispatcher) {
        // A fresh scope on the dispatcher is built for each tap. Coroutines launched in that scope
        // are not children of runBlocking, so this call returns without waiting for them.
        debounceHighlightTap(CoroutineScope(dispatcher), this@EpubViewerControllerListener, highlightId)
    }

    @JavascriptInterface
    override fun onHudToggle() {
        runBlocking(dispatcher) {
            Logger.logInfoWithTag(TAG, "Hud Toggle")
            // runBlocking holds the WebView thread until every current collector has taken the
            // event.
            _readerInteractionFlow.emit(EpubViewerPresenter.ReaderInteractionEvent.HudToggle())
        }
    }

    @JavascriptInterface
    override fun onImageTapped(imageJson: String) = runBlocking(dispatcher) {
        handleImageTap(this@EpubViewerControllerListener, imageJson)
    }

    override fun onInitialized() {
        runBlocking(dispatcher) {
            Logger.logInfoWithTag(TAG, "Initialized")
            // The event goes out before the status changes, so a collector reacting to it still
            // reads the previous status.
            _readerInteractionFlow.emit(EpubViewerPresenter.ReaderInteractionEvent.ReaderInitialized)
            _readerStatusFlow.value = EpubViewerStatus(EpubViewerLoadingState.INITIALIZED)
        }
    }

    @JavascriptInterface
    override fun onNewPageChangeSource(source: String) {
        Logger.logInfoWithTag(TAG, "New page change source $source")
        // The source is matched exactly and case-sensitively against the enum names, so an
        // unmatched string such as "FOO" becomes UNKNOWN. Only pageChangeSource changes; copy
        // keeps every other field.
        _readerStatusFlow.value = _readerStatusFlow.value.copy(
            pageChangeSource = EpubPageChangeSource.values().find { it.name == source } ?: EpubPageChangeSource.UNKNOWN
        )
    }

    @JavascriptInterface
    override fun onNotesTapped(noteIds: String) = runBlocking(dispatcher) {
        // An effect object is built for each event and run at once on the dispatcher.
        OnNotesTapped(
            this@EpubViewerControllerListener,
            noteIds
        ).run()
    }

    @JavascriptInterface
    override fun onPageChangeEnd(offset: Int, referencePage: Int) = runBlocking(dispatcher) {
        OnPageChangeEnd(referencePage, offset, this@EpubViewerControllerListener).run()
    }

    @JavascriptInterface
    override fun onPageChangeStart() {
        runBlocking(dispatcher) {
            Logger.logInfoWithTag(TAG, "Page Change Start")
            _readerInteractionFlow.emit(EpubViewerPresenter.ReaderInteractionEvent.PageChangeStart)
        }
    }

    @JavascriptInterface
    override fun onPageJump(
        offsetFrom: Int,
        referencePageFrom: Int,
        offsetTo: Int,
        referencePageTo: Int,
    ) = runBlocking(dispatcher) {
        OnPageJump(
            offsetFrom,
            referencePageFrom,
            offsetTo,
            referencePageTo,
            this@EpubViewerControllerListener
        ).run()
    }

    @JavascriptInterface
    override fun onPositionRestored(charOffset: Int, referencePage: Int) = runBlocking(dispatcher) {
        OnPositionRestored(
            charOffset,
            referencePage,
            this@EpubViewerControllerListener
        ).run()
    }

    @JavascriptInterface
    override fun onRedraw(
        currentChapter: Int,
        isAtIdealDefaultFont: Boolean,
        pageProgressInChapter: Float,
        currentScale: Float,
        canIncreaseScale: Boolean,
        canDecreaseScale: Boolean,
        numWordsVisible: Int,
        startBlockPosition: Float,
        endBlockPosition: Float,
        startPageCharOffset: Int,
        endPageCharOffset: Int,
        pagesLeftInChapter: Int,
        wordsLeftInChapter: Int,
        isInLastChapter: Boolean,
        currPageZeroBased: Int,
        totalPages: Int,
        visibleBookmarks: String,
    ) = runBlocking(dispatcher) {
        // Arguments are passed positionally in the constructor's order, not this method's. For
        // example, startPageCharOffset comes first while endPageCharOffset comes much later, so
        // swapping same-typed values would still compile.
        OnRedraw(
            startPageCharOffset,
            this@EpubViewerControllerListener,
            currentChapter,
            pageProgressInChapter,
            pagesLeftInChapter,
            wordsLeftInChapter,
            isInLastChapter,
            currPageZeroBased,
            totalPages,
            visibleBookmarks,
            numWordsVisible,
            startBlockPosition,
            endBlockPosition,
            endPageCharOffset,
            isAtIdealDefaultFont,
            currentScale,
            canIncreaseScale,
            canDecreaseScale
        ).run()
    }

    @JavascriptInterface
    override fun onScrolledBeyond() {
        runBlocking(dispatcher) {
            Logger.logInfoWithTag(TAG, "Scrolled Beyond Bounds")
            _readerInteractionFlow.emit(EpubViewerPresenter.ReaderInteractionEvent.ScrollBeyondBoundaries)
        }
    }

    @JavascriptInterface
    override fun onSearchResults(query: String, searchResult: String) = runBlocking(dispatcher) {
        OnSearchResults(
            query,
            this@EpubViewerControllerListener,
            searchResult
        ).run()
    }

    @JavascriptInterface
    override fun onTextSelectionHandlesToggled(visible: Boolean): Unit = runBlocking(dispatcher) {
        OnTextSelectionHandlesToggled(
            visible,
            this@EpubViewerControllerListener
        ).run()
    }

    @JavascriptInterface
    override fun onTextSelectionRemoved() {
        runBlocking(dispatcher) {
            Logger.logInfoWithTag(TAG, "Text Selection Removed")
            _readerInteractionFlow.emit(EpubViewerPresenter.ReaderInteractionEvent.HighlightUnselected)
        }
    }

    @JavascriptInterface
    override fun onTextSelectionReversed() {
        runBlocking(dispatcher) {
            Logger.logInfoWithTag(TAG, "Selection Handles Reversed")
            // The highlight event is emitted first, and the selection state is set afterwards. If
            // ReverseHandles compares equal to itself, a second reversal with no other selection
            // state in between is not delivered again by the StateFlow.
            _textHighlightFlow.emit(TextHighlightState.TextSelectionReversed)
            _selectionFlow.value = SelectionState.ReverseHandles
        }
    }

    @JavascriptInterface
    override fun onViewerReady() = runBlocking(dispatcher) {
        Logger.logInfoWithTag(TAG, "Ready")
        _readerInteractionFlow.emit(EpubViewerPresenter.ReaderInteractionEvent.ReaderReady)
        // copy keeps the page change source and other fields; only loadingState becomes READY.
        _readerStatusFlow.value = _readerStatusFlow.value.copy(loadingState = EpubViewerLoadingState.READY)
    }

    override suspend fun resetAnnotationPreviewFlow() {
        _annotationPreviewFlow.resetReplayCache()
        // emit waits for current collectors to take the null, which filterNotNull then discards.
        _annotationPreviewFlow.emit(null)
    }

    override suspend fun resetFileLoadingFlow() {
        _fileLoadingFlow.resetReplayCache()
    }

    override suspend fun resetProgressValidityCheckFlow() {
        // Unlike the filtered flows, this null reaches collectors directly.
        _locationValidityCheckFlowHot.value = null
    }

    override suspend fun resetReaderInteractionFlow() {
        _readerInteractionFlow.resetReplayCache()
    }

    override suspend fun resetReaderStatusFlow() {
        _readerStatusFlow.value =  EpubViewerStatus()
    }

    override suspend fun resetSearchFlow() {
        // Clearing matters here because replay keeps the whole history. Afterwards the null is the
        // only cached entry and is hidden by filterNotNull, so a late collector receives no
        // earlier searches.
        _searchFlow.resetReplayCache()
        _searchFlow.emit(null)
    }

    override suspend fun resetSelectionFlow() {
        // Restores the same value the flow starts with.
        _selectionFlow.value = SelectionState.ClearSelection
    }

    override suspend fun resetTextHighlightFlow() {
        _textHighlightFlow.resetReplayCache()
        _textHighlightFlow.emit(null)
    }

    @JavascriptInterface
    override fun searchSelectedText(selectedText: String) = runBlocking(dispatcher) {
        // Like shareSelectedText below, this builds an effect for the text and runs it while the
        // WebView thread waits.
        SearchSelectedTextEffect(selectedText, this@EpubViewerControllerListener).run()
    }

    @JavascriptInterface
    override fun shareSelectedText(selectedText: String) = runBlocking(dispatcher) {
        ShareSelectedTextEffect(selectedText, this@EpubViewerControllerListener).run()
    }

    @JavascriptInterface
    override fun updateSelectionUi(
        selectedText: String,
        startHandleX: Float,
        startHandleY: Float,
        endHandleX: Float,
        endHandleY: Float,
        allowSearch: Boolean,
    ) = runBlocking(dispatcher) {
        // Handle positions arrive here as Floats, while onGetTextSelectionMetadata receives its
        // coordinates as Ints.
        UpdateSelectionUiEffect(
            selectedText,
            this@EpubViewerControllerListener,
            startHandleX,
            startHandleY,
            endHandleX,
            endHandleY,
            allowSearch
        ).run()
    }

}

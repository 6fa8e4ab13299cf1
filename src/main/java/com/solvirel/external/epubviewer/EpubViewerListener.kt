/*
 * Contract for receiving viewer events and query answers and exposing them as flows. The on*
 * callbacks report page changes, taps, selection changes, redraws and file requests, largely
 * matching by name the register*Callback methods of EpubViewerDataController. The onGet* callbacks
 * mostly mirror its get* methods by name; for example, getReferencePageFromPageBlock pairs with
 * onGetReferencePageFromBlock. Among the flows, only readerInteractionFlow has an element type.
 * Several parameters, such as visibleBookmarks, searchResults and imageDetails, arrive as plain
 * Strings.
 */
package com.solvirel.external.epubviewer

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Silences a lint check on the number of functions.
 */
@Suppress("TooManyFunctions")
interface EpubViewerListener {

    /**
     * readerStatusFlow and locationValidityCheckFlowHot are state flows (they keep the latest
     * value), while every other flow here is a plain event flow.
     */
    val readerStatusFlow: StateFlow<*>
    val searchFlow: Flow<*>
    val selectionFlow: Flow<*>
    val textHighlightFlow: Flow<*>
    val annotationPreviewFlow: Flow<*>
    val fileLoadingFlow: Flow<*>
    val readerInteractionFlow: Flow<EpubViewerPresenter.ReaderInteractionEvent>
    val locationValidityCheckFlowHot: StateFlow<*>

    /**
     * Takes 17 values in one call, hence the long-parameter suppression. Block positions are
     * Floats, while character positions and page counts are Ints.
     */
    @Suppress("LongParameterList")
    fun onRedraw(
        currentChapter: Int,
        isCurrentLocationDefaultSettings: Boolean,
        currLocationProgressInChapter: Float,
        currentPageScale: Float,
        canIncreasePageScale: Boolean,
        canDecreasePageScale: Boolean,
        numberOfWordsOnScreen: Int,
        startBlockPosition: Float,
        endBlockPosition: Float,
        positionStartChar: Int,
        positionEndChar: Int,
        pagesLeft: Int,
        wordsLeft: Int,
        isInEndOfBook: Boolean,
        currentReferencePage: Int,
        totalReferencePages: Int,
        visibleBookmarks: String
    )

    fun onViewerReady()
    /**
     * Reports both ends of a jump, each as a character offset and a reference page.
     */
    fun onPageJump(offsetFrom: Int, referencePageFrom: Int, offsetTo: Int, referencePageTo: Int)
    fun onPageChangeStart()
    /**
     * Carries the new position as an offset and a reference page, the same pair that
     * onPositionRestored receives.
     */
    fun onPageChangeEnd(currentOffset: Int, currentReferencePage: Int)
    fun onPositionRestored(offset: Int, referencePage: Int)
    /**
     * The id arrives as a String, while removeHighlight in EpubViewerDataController takes an Int.
     */
    fun onHighlightTapped(highlightId: String)
    /**
     * Several note ids arrive together in a single String.
     */
    fun onNotesTapped(noteIds: String)
    fun onSearchResults(query: String, searchResults: String)
    fun onTextSelectionHandlesToggled(handlesAreVisible: Boolean)
    fun onTextSelectionRemoved()
    fun onTextSelectionReversed()
    fun onHudToggle()
    fun onScrolledBeyond()
    fun onImageTapped(imageDetails: String)
    fun onInitialized()
    fun onEndOfContent(isInEndOfBook: Boolean)

    fun onGetViewerMetadata(
        isV2FontsAvailable: Boolean,
        currentFontFaceName: String,
        currentPageScale: Float,
        currentPageWidth: Float,
        currentPageHeight: Float
    )
    fun onGetReferencePageFromBlock(referencePage: Int)
    fun onGetSelectedText(text: String)
    fun onGetReferencePagesCount(referencePagesCount: Int)
    /**
     * Carries the character offset and reference page beside the metadata string.
     */
    fun onGetPreviewMetadataFromCharacterOffset(previewMetadata: String, characterOffset: Int, referencePage: Int)
    /**
     * Passes back the reference page together with the boolean answer.
     */
    fun onGetIfReferencePageBeyondPreview(referencePageTo: Int, isBeyondPreview: Boolean)
    /**
     * Passes back the offset together with the boolean answer.
     */
    fun onGetIfCharacterOffsetBeyondPreview(offsetTo: Int, isBeyondPreview: Boolean)
    fun onGetIsV2FontsAvailable(isV2FontsAvailable: Boolean)
    /**
     * Selection corners arrive here as Ints, whereas updateSelectionUi takes them as Floats.
     */
    fun onGetTextSelectionMetadata(
        startChar: Int,
        endChar: Int,
        selectedTopLocationX: Int,
        selectedTopLocationY: Int,
        selectedBottomLocationX: Int,
        selectedBottomLocationY: Int,
        startReferencePage: Int,
        selectedText: String,
        isSearchable: Boolean
    )
    fun onGetHighlightText(highlightText: String)
    fun onGetVisibleBookmarks(visibleBookmarks: String)
    fun onNewPageChangeSource(pageChangeSource: String)
    /**
     * A file request carries its URL and chapter number, and a load error carries an Int status
     * code.
     */
    fun onFileRequested(fileUrl: String, chapterNumber: Int)
    fun onFileLoadError(fileUrl: String, errorStatusCode: Int)

    fun updateSelectionUi(
        text: String,
        selectedTopLocationX: Float,
        selectedTopLocationY: Float,
        selectedBottomLocationX: Float,
        selectedBottomLocationY: Float,
        isSearchable: Boolean
    )

    /**
     * These eight suspending resets line up with the eight flows; the reset for
     * locationValidityCheckFlowHot is named resetProgressValidityCheckFlow.
     */
    suspend fun resetReaderStatusFlow()
    suspend fun resetSearchFlow()
    suspend fun resetSelectionFlow()
    suspend fun resetTextHighlightFlow()
    suspend fun resetAnnotationPreviewFlow()
    suspend fun resetFileLoadingFlow()
    suspend fun resetProgressValidityCheckFlow()
    suspend fun resetReaderInteractionFlow()

    fun searchSelectedText(query: String)
    fun copySelectedTextToClipboard(text: String)
    fun shareSelectedText(text: String)
}

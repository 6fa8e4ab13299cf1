/*
 * Contract for the data side of the viewer: initialising it with a file path and a WebLoader,
 * configuring it with a publication, preparing initial reading settings, displaying it, and then
 * changing settings, annotations and selection. Every get* method suspends and returns Unit, so
 * callers get no value back from the call itself. Six untyped flows are exposed alongside. Search
 * state is kept in two mutable nullable properties, and the callback registration methods take no
 * arguments.
 */
package com.solvirel.external.epubviewer

import unnamed.Document3
import kotlinx.coroutines.flow.Flow

interface EpubViewerDataController {
    /**
     * Each flow is typed Flow<*>, so a collector has to cast elements itself.
     */
    val readerStatusFlow: Flow<*>
    val readerSearchFlow: Flow<*>
    val textHighlightFLow: Flow<*>
    val annotationPreviewFlow: Flow<*>
    val readerFileFlow: Flow<*>
    val locationValidityCheckFlowHot: Flow<*>
    val viewerVersion: String
    val needsViewerReInit: Boolean

    var lastSearchQuery: String?
    var lastSearchSessionId: String?

    fun initViewer(debugMode: Boolean, filePath: String, webLoader: WebLoader)
    suspend fun configureViewer(
        isDocumentAPreview: Boolean,
        publication: Document3,
        appVersion: String,
        osVersionNumber: Int
    )
    /**
     * Takes one value per reading setting, so font, alignment, line spacing, scroll direction,
     * font size and theme are all supplied in a single call.
     */
    suspend fun prepareViewerForDisplay(
        initialFont: EpubDynamicFont,
        textAlignment: EpubTextAlignment,
        lineSpacing: EpubLineSpacing,
        scrollDirection: EpubScrollDirection,
        initialFontSize: EpubFontSize,
        initialTheme: EpubTheme
    )
    /**
     * File outcomes are reported per href: the contents as a String on success, or an Int error
     * code on failure.
     */
    suspend fun notifyFileAvailable(fileHref: String, fileContents: String)
    suspend fun notifyFileUnavailable(fileHref: String, error: Int)
    suspend fun notifyResourceAvailable(resource: EpubResource)
    /**
     * initialPageOffset is nullable, so display can be requested without a starting offset.
     */
    suspend fun displayViewer(initialPageOffset: Int?)
    suspend fun search(query: String)
    suspend fun increaseFontScale()
    suspend fun decreaseFontScale()
    suspend fun resetFontScale()
    /**
     * Like every get* method here, this returns Unit.
     */
    suspend fun getPreviewMetadataFromCharacterOffset(offset: Int, referencePageFrom: Int)
    suspend fun getIfReferencePageBeyondPreview(referencePageTo: Int)
    suspend fun getIfCharacterOffsetBeyondPreview(offsetTo: Int)
    suspend fun getViewerMetadata()
    suspend fun getReferencePageFromPageBlock(pageBlock: Int)
    suspend fun getReferencePagesCount()
    suspend fun getHighlightText(highlightId: Int)
    suspend fun getVisibleBookmarks()
    suspend fun getSelectedText()
    suspend fun getTextSelectionMetadata()
    suspend fun getIsV2FontsAvailable()
    /**
     * Takes Float screen coordinates, the same types setTextSelectionHandlePosition takes.
     */
    suspend fun selectWordFromPoint(x: Float, y: Float)
    suspend fun setFont(font: EpubDynamicFont)
    suspend fun setFontSize(fontSize: EpubFontSize)
    suspend fun setLineSpacing(lineSpacing: EpubLineSpacing)
    suspend fun setTheme(theme: EpubTheme)
    suspend fun setTextAlignment(textAlignment: EpubTextAlignment)
    suspend fun setBookmarks(bookmarks: List<EpubBookmark>)
    suspend fun addBookmark(bookmark: EpubBookmark)
    /**
     * setHighlights and setNotes take whole lists, while the add methods take one item and the
     * remove methods take one Int id.
     */
    suspend fun setHighlights(annotations: List<EpubAnnotation>)
    suspend fun addHighlight(highlight: EpubAnnotation)
    suspend fun removeHighlight(highlightId: Int)
    suspend fun setNotes(notes: List<EpubAnnotation>)
    suspend fun addNote(note: EpubAnnotation)
    suspend fun removeNote(noteId: Int)
    /**
     * Bookmarks are removed by a list of Int ids rather than one at a time.
     */
    suspend fun removeBookmarks(bookmarkIds: List<Int>)
    suspend fun setScrollDirection(scrollDirection: EpubScrollDirection)
    suspend fun setTextSelectionHandlePosition(handle: EpubTextSelectionHandle, x: Float, y: Float)
    suspend fun clearTextSelection()
    suspend fun deactivateHighlights()
    suspend fun clearActiveSearchHighlights()
    suspend fun cancelActiveSearch()
    suspend fun destroyViewerView()
    suspend fun resetViewerData()
    suspend fun registerOnPositionRestoredCallback()
    suspend fun registerOnNotesTappedCallback()
    suspend fun registerOnPageChangeStartCallback()
    suspend fun registerOnTextSelectionHandlesToggledCallback()
    suspend fun registerOnPageChangeEndCallback()
    suspend fun registerOnHighlightTappedCallback()
    suspend fun registerOnEndOfContentCallback()
    suspend fun registerOnPageJumpCallback()
    suspend fun registerOnScrolledBeyondCallback()
    suspend fun registerOnHudToggleCallback()
    suspend fun registerOnTextSelectionReversedCallback()
    suspend fun registerOnTextSelectionRemovedCallback()
    suspend fun registerOnImageTapCallback()
    suspend fun registerOnRedrawCallback()

    /**
     * Supplies an EpubResource for a URL; an instance is passed to initViewer.
     */
    interface WebLoader {
        fun getResource(url: String): EpubResource
    }
}

/*
 * Drives an EPUB reader that runs as JavaScript inside a WebView: each command is built as a JS
 * snippet and run through execute, and results come back later when the page calls methods on
 * epubListener, which initViewer exposes to the page under the name "android". Most suspend
 * methods switch to webViewDispatcher before touching the WebView, while the selection-listener
 * methods call execute on whatever thread invokes them. registerView must come first, because
 * execute, initViewer and the selection methods read the lateinit webView and epubView it sets.
 * The flow properties re-expose epubListener's flows, and resetViewerData clears those flows
 * together with the search state this controller keeps.
 */
package com.solvirel.external.epubviewer.impl

import android.content.res.Resources
import android.graphics.PointF
import android.os.Build
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.fullstory.FS
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.solvirel.app.reader0.R
import com.solvirel.external.epubviewer.EpubAnnotation
import com.solvirel.external.epubviewer.EpubBookmark
import com.solvirel.external.epubviewer.EpubDynamicFont
import com.solvirel.external.epubviewer.SelectionState
import com.solvirel.external.epubviewer.EpubFontSize
import com.solvirel.external.epubviewer.EpubLineSpacing
import com.solvirel.external.epubviewer.EpubPageChangeSource
import com.solvirel.external.epubviewer.EpubResource
import com.solvirel.external.epubviewer.EpubScrollDirection
import com.solvirel.external.epubviewer.EpubTextAlignment
import com.solvirel.external.epubviewer.EpubTextSelectionHandle
import com.solvirel.external.epubviewer.EpubTheme
import com.solvirel.external.epubviewer.EpubView
import com.solvirel.external.epubviewer.EpubViewerConfigurator
import com.solvirel.external.epubviewer.EpubViewerCopyKey
import com.solvirel.external.epubviewer.EpubViewerDataController
import com.solvirel.external.epubviewer.EpubViewerListener
import com.solvirel.external.epubviewer.EpubViewerNavigator
import com.solvirel.external.epubviewer.EpubViewerPresenter
import com.solvirel.external.epubviewer.SelectionModeChangedListener
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.Document3
import java.util.UUID
import kotlin.coroutines.CoroutineContext

/**
 * One object serves as data controller, presenter, navigator, configurator and selection listener,
 * so every role shares the same WebView, listener and search state.
 */
class EpubViewerController(
    private val gson: Gson,
    private val dispatcher: CoroutineContext,
    private val webViewDispatcher: CoroutineContext,
    private val epubListener: EpubViewerListener,
    private val resources: Resources
) : EpubViewerDataController,
    EpubViewerPresenter,
    EpubViewerNavigator,
    EpubViewerConfigurator,
    SelectionModeChangedListener {

    companion object {
        /**
         * Name under which epubListener is added to the page, so every "android.xxx(...)" call in
         * the snippets below reaches a method of the listener.
         */
        private const val JS_INTERFACE = "android"
        /**
         * Read through viewerVersion and passed as the first argument of
         * onPrepareViewerForDisplay.
         */
        private const val VIEWER_VERSION = "2.0"
    }

    /**
     * With default settings this SharedFlow has no replay and no buffer, so emit waits until each
     * current subscriber has taken the value, and a value emitted with no subscribers is dropped.
     */
    private val epubResources = MutableSharedFlow<EpubResource>()
    /**
     * Set only by registerView; any execute call before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var webView: WebView
    private lateinit var epubView: EpubView
    /**
     * Null until initViewer stores the loader passed to it.
     */
    private var webLoader: EpubViewerDataController.WebLoader? = null
    /**
     * Set by search and cleared back to null by cancelActiveSearch and resetViewerData.
     */
    override var lastSearchQuery: String? = null
    /**
     * A fresh random UUID for each search call, so two searches for the same text still get
     * different ids.
     */
    override var lastSearchSessionId: String? = null
    /**
     * Becomes true only when registerView swaps in a different WebView, and initViewer sets it
     * back to false.
     */
    override var needsViewerReInit: Boolean = false
        private set
    /**
     * Always returns the constant "2.0".
     */
    override val viewerVersion get() = VIEWER_VERSION

    /**
     * The "javascript:" scheme makes loadUrl evaluate the snippet in the page already loaded
     * instead of navigating, so nothing is returned here; results arrive only through android.*
     * bridge calls inside the snippet. FS.trackWebView is called before every load, and WebView
     * calls must run on the thread that owns the view.
     */
    internal fun execute(javascript: String) {
        val js = "javascript:$javascript"

        FS.trackWebView(webView)
        webView.loadUrl(js)
    }

    override suspend fun configureViewer(
        @Suppress("UNUSED_PARAMETER") isDocumentAPreview: Boolean,
        document: Document3,
        appVersion: String,
        osVersion: Int
    ) = withContext(webViewDispatcher) {
        // appVersion is placed inside single quotes and osVersion as a bare number, for example
        // 34; the other arguments are fixed literals.
        execute("android.onConfigureViewerStart(moment('2012-07-06'), 'en', false, false, false, 5, 90, '$appVersion', data, $osVersion)")
    }

    override suspend fun configureLocalizedUserCopy(copies: Map<EpubViewerCopyKey, String>) {
        withContext(webViewDispatcher) {
            // Gson turns the map into a JSON object text, and the page gets it back as an object
            // through JSON.parse on the single-quoted literal.
            execute("android.onConfigureLocalizedUserCopyStart(JSON.parse('${gson.toJson(copies)}'))")
        }
    }

    /**
     * Branches are checked in order and the first match wins, so the helper checks
     * (isDocumentType, isAudiobook) come before the raw document_type comparisons. A type with no
     * match is returned as the raw document_type value, without localizing it.
     */
    private fun getLocalizedDocumentType(document: Document3) = when {
        document.isDocumentType(com.solvirel.api.models.Document.DOCUMENT_TYPE_BOOK) -> resources.getString(R.string.content_type_book)
        document.isAudiobook() -> resources.getString(R.string.content_type_audiobook)
        document.isDocumentType(com.solvirel.api.models.Document.DOCUMENT_TYPE_SONG) || document.isDocumentType(com.solvirel.api.models.Document.DOCUMENT_TYPE_SONGBOOK) -> resources.getString(R.string.content_type_music)
        "document" == document.getString("document_type") -> resources.getString(R.string.content_type_document)
        "publication_issue" == document.getString("document_type") -> resources.getString(R.string.content_type_magazine_issue)
        "article" == document.getString("document_type") -> resources.getString(R.string.content_type_article)
        "podcast" == document.getString("document_type") -> resources.getString(R.string.content_type_podcast_series)
        // Comes after the "podcast" string check, so a document whose document_type is exactly
        // "podcast" gets the series label even if isPodcastEpisode would also be true.
        document.isPodcastEpisode() -> resources.getString(R.string.content_type_podcast_episode)

        else -> document.getString("document_type")
    }

    /**
     * associateWith builds one entry per enum constant, and because the when is used as a value
     * with no else branch, a new EpubViewerCopyKey will not compile until it is given a string
     * here.
     */
    internal suspend fun setDefaultLocalizedCopies(document: Document3) {
        configureLocalizedUserCopy(EpubViewerCopyKey.entries.associateWith { key ->
            when(key) {
                EpubViewerCopyKey.AUTO_RELOAD -> resources.getString(R.string.ev_auto_reload)
                EpubViewerCopyKey.CHAPTER_FAILED -> resources.getString(R.string.ev_chapter_failed)
                EpubViewerCopyKey.CHAPTER_FAILED_STORAGE -> resources.getString(R.string.ev_chapter_failed_storage)
                // The only copy that is formatted with an argument: the localized document type
                // from getLocalizedDocumentType.
                EpubViewerCopyKey.CONTENT_FAILED -> resources.getString(R.string.ev_content_failed, getLocalizedDocumentType(document))
                EpubViewerCopyKey.CURRENTLY_OFFLINE -> resources.getString(R.string.ev_currently_offline)
                EpubViewerCopyKey.ERROR -> resources.getString(R.string.ev_error)
                EpubViewerCopyKey.NO_CONNECTION -> resources.getString(R.string.ev_no_connection)
                EpubViewerCopyKey.NO_STORAGE -> resources.getString(R.string.ev_no_storage)
                EpubViewerCopyKey.RETRY -> resources.getString(R.string.ev_retry)
                EpubViewerCopyKey.TABLE_TOO_LARGE -> resources.getString(R.string.ev_table_too_large)
                EpubViewerCopyKey.LOADING -> resources.getString(R.string.ev_loading)
            }
        })
    }

    /**
     * setPaddings takes top, right, bottom, left, column, so the vertical value fills top and
     * bottom and the horizontal value fills right and left.
     */
    internal suspend fun setDefaultPaddings() {
        setPaddings(
            resources.getInteger(R.integer.epub_viewer_vertical_padding),
            resources.getInteger(R.integer.epub_viewer_horizontal_padding),
            resources.getInteger(R.integer.epub_viewer_vertical_padding),
            resources.getInteger(R.integer.epub_viewer_horizontal_padding),
            resources.getInteger(R.integer.epub_viewer_column_padding)
        )
    }

    // Wraps the value in double quotes so it can be passed as a JS string argument
    internal fun Any?.toQuotedString() = "\"$this\""

    override suspend fun prepareViewerForDisplay(
        initialFont: EpubDynamicFont,
        initialTextAlignment: EpubTextAlignment,
        initialLineSpacing: EpubLineSpacing,
        initialScrollDirection: EpubScrollDirection,
        initialFontSize: EpubFontSize,
        initialTheme: EpubTheme
    ) = withContext(webViewDispatcher) {
        // Font size is sent as the font scale, like setFontSize (EpubFontSize is the
        // data class of the font-size buttons, no enum). viewerVersion is interpolated
        // unquoted, so it reaches JS as the number literal 2.0, not as a string.
        val js = "android.onPrepareViewerForDisplay($viewerVersion, ${initialFont.fontName.toQuotedString()}, ${initialTextAlignment.isJustified}, false, ${initialLineSpacing.spacingName.toQuotedString()}, ${initialScrollDirection.directionName.toQuotedString()}, ${initialFontSize.fontScale}, ${initialTheme.themeIndex})"
        execute(js)
    }

    override suspend fun setPaddings(
        topPadding: Int,
        rightPadding: Int,
        bottomPadding: Int,
        leftPadding: Int,
        columnPadding: Int
    ) = withContext(webViewDispatcher) {
        // The five numbers go through in the same order, and the page receives them as-is, with no
        // unit conversion here.
        execute("mobileAppUI.setPaddings($topPadding, $rightPadding, $bottomPadding, $leftPadding, $columnPadding)")
    }

    /**
     * Makes the page's body element the container the themer styles.
     */
    override suspend fun setThemeContainer() = withContext(webViewDispatcher) {
        execute("mobileAppUI.themer.setThemeContainer(document.body)")
    }

    override suspend fun setFont(font: EpubDynamicFont) = withContext(webViewDispatcher) {
        // onNewPageChangeSource is called first in the same snippet, so the listener has the
        // reason recorded before setFontStyle starts the change. Most navigation and style setters
        // below use the same two-statement pattern.
        execute("android.onNewPageChangeSource(${"FONT_CHANGE".toQuotedString()});mobileAppUI.setFontStyle(${font.fontName.toQuotedString()})")
    }

    override suspend fun setTextAlignment(alignment: EpubTextAlignment) = withContext(webViewDispatcher) {
        execute("android.onNewPageChangeSource(${"JUSTIFICATION_CHANGE".toQuotedString()});mobileAppUI.toggleJustification(${alignment.isJustified})")
    }

    override suspend fun setFontSize(scale: EpubFontSize) = withContext(webViewDispatcher) {
        // Unlike setFont and the scale buttons, this sends no page change source before rescaling.
        execute("mobileAppUI.set_scale(${scale.fontScale})")
    }

    override suspend fun setLineSpacing(lineSpacing: EpubLineSpacing) = withContext(webViewDispatcher) {
        execute("android.onNewPageChangeSource(${"LINE_SPACING_CHANGE".toQuotedString()});mobileAppUI.setLineSpacing(${lineSpacing.spacingName.toQuotedString()})")
    }

    override suspend fun setScrollDirection(direction: EpubScrollDirection) = withContext(webViewDispatcher) {
        execute("android.onNewPageChangeSource(${"SCROLL_DIRECTION_CHANGE".toQuotedString()});mobileAppUI.setScrollingDirection(${direction.directionName.toQuotedString()})")
    }

    override suspend fun setTheme(theme: EpubTheme) = withContext(webViewDispatcher) {
        execute("android.onNewPageChangeSource(${"THEME_CHANGE".toQuotedString()});mobileAppUI.themer.setActiveThemeIndex(${theme.themeIndex})")
    }

    /**
     * The WebView is destroyed first. setWebContentsDebuggingEnabled is static and applies to
     * every WebView in the process, not just this one. After this, a new view must come through
     * registerView before execute can be used again.
     */
    override suspend fun destroyViewerView() = withContext(webViewDispatcher) {
        webView.destroy()
        setDebuggingEnabled(false)
    }

    /**
     * Hands the page three callbacks. A null chapter_index or file_status_code is turned into -1
     * so the bridge always gets a number; for example onFileLoadError('f1', null) arrives as
     * ('f1', -1).
     */
    override suspend fun loadFiles(allowHybridLayouts: Boolean) = withContext(webViewDispatcher) {
        execute(
            "mobileAppUI.init($allowHybridLayouts, " +
                "function(file_id,chapter_index) { android.onFileRequested(file_id, chapter_index == null ? -1: chapter_index) }, " +
                "function() { android.onViewerReady() }, " +
                "function(file_id,file_status_code) { android.onFileLoadError(file_id, file_status_code == null ? -1 : file_status_code) }" +
            ")"
        )
    }

    /**
     * Replies to a file request with a failure status, so the page can show its load-error state
     * for that file.
     */
    override suspend fun notifyFileUnavailable(fileId: String, fileStatus: Int) = withContext(webViewDispatcher) {
        execute("mobileAppUI.flowNotify_onFileLoadError('$fileId', $fileStatus)")
    }

    override suspend fun notifyFileAvailable(fileId: String, fileLocation: String) = withContext(webViewDispatcher) {
        // Replies to a file request with the location the page should load the file from.
        execute("mobileAppUI.notify_onFileLoadFinished('$fileId', '$fileLocation')")
    }

    /**
     * A null chapterIndex is written into the template as the text null, so the page receives
     * goToChapter(null).
     */
    override suspend fun goToChapter(
        chapterIndex: Int?,
        navigationSource: EpubPageChangeSource
    ) = withContext(webViewDispatcher) {
        // The enum constant's name is sent as the source string, e.g. "INITIALIZE".
        execute("android.onNewPageChangeSource(${navigationSource.name.toQuotedString()});mobileAppUI.goToChapter($chapterIndex)")
    }

    override suspend fun goToNextPage(navigationSource: EpubPageChangeSource) = withContext(webViewDispatcher) {
        // Next page maps to the page's right() and previous page to left().
        execute("android.onNewPageChangeSource(${navigationSource.name.toQuotedString()});mobileAppUI.right()")
    }

    override suspend fun goToPreviousPage(navigationSource: EpubPageChangeSource) = withContext(webViewDispatcher) {
        execute("android.onNewPageChangeSource(${navigationSource.name.toQuotedString()});mobileAppUI.left()")
    }

    override suspend fun goToReferencePage(
        page: Int,
        navigationSource: EpubPageChangeSource
    ) = withContext(webViewDispatcher) {
        // Jumps by reference page number, the same numbering that onPageChangeEnd and onRedraw
        // report back.
        execute("android.onNewPageChangeSource(${navigationSource.name.toQuotedString()});mobileAppUI.goToReferencePage($page)")
    }

    override suspend fun goToPageBlock(
        pageBlock: Int,
        registerHistoryEntry: Boolean,
        navigationSource: EpubPageChangeSource
    ) = withContext(webViewDispatcher) {
        // registerHistoryEntry is sent as a JS boolean literal.
        execute("android.onNewPageChangeSource(${navigationSource.name.toQuotedString()});mobileAppUI.goToPageBlock($pageBlock, $registerHistoryEntry)")
    }

    override suspend fun goToCharacterOffset(charOffset: Int, navigationSource: EpubPageChangeSource) = withContext(webViewDispatcher) {
        execute("android.onNewPageChangeSource(${navigationSource.name.toQuotedString()});mobileAppUI.goToCharacterOffset($charOffset, false)")
    }

    override suspend fun restorePosition(charOffset: Int, navigationSource: EpubPageChangeSource) = withContext(webViewDispatcher) {
        // Unlike goToCharacterOffset, this goes through restorePosition, which fires the callback
        // set up by registerOnPositionRestoredCallback.
        execute("android.onNewPageChangeSource(${navigationSource.name.toQuotedString()});mobileAppUI.restorePosition($charOffset)")
    }

    override suspend fun increaseFontScale() = withContext(webViewDispatcher) {
        // Increase, decrease and reset all report FONT_CHANGE, the same source setFont uses.
        execute("android.onNewPageChangeSource(${"FONT_CHANGE".toQuotedString()});mobileAppUI.increase_scale()")
    }

    override suspend fun decreaseFontScale() = withContext(webViewDispatcher) {
        execute("android.onNewPageChangeSource(${"FONT_CHANGE".toQuotedString()});mobileAppUI.decrease_scale()")
    }

    override suspend fun resetFontScale() = withContext(webViewDispatcher) {
        execute("android.onNewPageChangeSource(${"FONT_CHANGE".toQuotedString()});mobileAppUI.reset_scale()")
    }

    override suspend fun clearTextSelection() = withContext(webViewDispatcher) {
        execute("mobileAppUI.clearSelection()")
    }

    override suspend fun clearActiveSearchHighlights() = withContext(webViewDispatcher) {
        execute("mobileAppUI.clearSearchTermHighlights()")
    }

    /**
     * Sends the handle's handleIndex. onSendPositionUpdate runs the same JS with a raw index, but
     * without switching dispatcher.
     */
    override suspend fun setTextSelectionHandlePosition(
        handle: EpubTextSelectionHandle,
        x: Float,
        y: Float
    ) = withContext(webViewDispatcher) {
        execute("mobileAppUI.setHandlePosition(${handle.handleIndex}, $x, $y)")
    }

    override suspend fun registerOnImageTapCallback() = withContext(webViewDispatcher) {
        // Event objects are turned into JSON text because JS objects cannot be passed across the
        // JavaScript interface; strings and primitives can.
        execute("mobileAppUI.setImageTapCallback(function(e) { android.onImageTapped(JSON.stringify(e)) })")
    }

    override suspend fun registerOnNotesTappedCallback() = withContext(webViewDispatcher) {
        execute("mobileAppUI.setNotesTapCallback(function(e) { android.onNotesTapped(JSON.stringify(e)) })")
    }

    override suspend fun registerOnHudToggleCallback() = withContext(webViewDispatcher) {
        execute("mobileAppUI.setUIToggleCallback(function() { android.onHudToggle() })")
    }

    override suspend fun registerOnPageChangeEndCallback() = withContext(webViewDispatcher) {
        // Listens on the DOM element with id "container", so it needs that element to exist when
        // it runs, or getElementById gives null and the snippet fails inside the page. Each call
        // adds another listener.
        execute("document.getElementById('container').addEventListener('webkitTransitionEnd', function() { android.onPageChangeEnd(mobileAppUI.startPositionCharOffset(), mobileAppUI.currentReferencePage()) })")
    }

    override suspend fun registerOnPositionRestoredCallback() = withContext(webViewDispatcher) {
        execute("mobileAppUI.registerRestorePositionCallback(function() { android.onPositionRestored(mobileAppUI.startPositionCharOffset(), mobileAppUI.currentReferencePage()) })")
    }

    override suspend fun registerOnEndOfContentCallback() = withContext(webViewDispatcher) {
        execute("mobileAppUI.registerEndOfContentCallback(function(e) { android.onEndOfContent(e) })")
    }

    override suspend fun registerOnPageChangeStartCallback() = withContext(webViewDispatcher) {
        // Every solvirelTransitionStart is reported as SWIPE before onPageChangeStart, whatever
        // source was set earlier.
        execute("document.getElementById('container').addEventListener('solvirelTransitionStart', function() { android.onNewPageChangeSource(${"SWIPE".toQuotedString()});android.onPageChangeStart() })")
    }

    override suspend fun registerOnPageJumpCallback() = withContext(webViewDispatcher) {
        // For both the start and target offsets, the page also looks up the reference page, so
        // onPageJump gets four values: from offset, from page, to offset, to page.
        execute("mobileAppUI.registerAfterPageJumpCharOffsetCallback(function(offset_from, offset_to) { android.onPageJump(offset_from, mobileAppUI.referencePageForOffset(offset_from, true), offset_to, mobileAppUI.referencePageForOffset(offset_to, true))})")
    }

    override suspend fun registerOnScrolledBeyondCallback() = withContext(webViewDispatcher) {
        execute("mobileAppUI.setScrolledBeyondCallback(function() { android.onScrolledBeyond() })")
    }

    override suspend fun registerOnRedrawCallback() = withContext(webViewDispatcher) {
        // onRedraw gets 17 arguments by position, ending with the visible bookmarks as JSON text,
        // so this list and the listener's method must keep the same order and count.
        execute("mobileAppUI.registerRedrawCallback(function(e) { android.onRedraw(mobileAppUI.currentChapter(), mobileAppUI.atIdealDefaultFont(), mobileAppUI.endPositionProgressInChapter(), mobileAppUI.current_scale(), mobileAppUI.can_increase_scale(), mobileAppUI.can_decrease_scale(), mobileAppUI.numWordsVisible(), mobileAppUI.startPositionToTrack(), mobileAppUI.endPositionToTrack(), mobileAppUI.startPositionCharOffset(), mobileAppUI.endPositionCharOffset(), mobileAppUI.pagesLeftInChapter(), mobileAppUI.wordsLeftInChapter(), mobileAppUI.inLastChapter(), mobileAppUI.currentReferencePage(), mobileAppUI.totalReferencePages(), JSON.stringify(mobileAppUI.visibleBookmarks())) })")
    }

    override suspend fun registerOnTextSelectionRemovedCallback() = withContext(webViewDispatcher) {
        execute("mobileAppUI.setRemoveSelectionCallback(function() { android.onTextSelectionRemoved() })")
    }

    override suspend fun registerOnHighlightTappedCallback() = withContext(webViewDispatcher) {
        // With optional chaining, a missing event gives undefined instead of throwing in the page.
        execute("mobileAppUI.setHighlightTapCallback(function(e) { android.onHighlightTapped(e?.id) })")
    }

    override suspend fun registerOnTextSelectionHandlesToggledCallback() = withContext(webViewDispatcher) {
        execute("mobileAppUI.setHandleToggleCallback(function(e) { android.onTextSelectionHandlesToggled(e) })")
    }

    override suspend fun registerOnTextSelectionReversedCallback() = withContext(webViewDispatcher) {
        execute("mobileAppUI.registerSelectionReversedCallback(function() { android.onTextSelectionReversed() })")
    }

    override suspend fun getTextSelectionMetadata() = withContext(webViewDispatcher) {
        // Offsets and selection info are kept on mobileAppUI so the later arguments can read them.
        // When there is no selection, getSelectionOffsets is falsy and no callback happens, so the
        // caller hears nothing back.
        execute("mobileAppUI.offsets = mobileAppUI.getSelectionOffsets();if (mobileAppUI.offsets) {mobileAppUI.selectInfo = mobileAppUI.getSelectionInfo();android.onGetTextSelectionMetadata(mobileAppUI.offsets.start_offset, mobileAppUI.offsets.end_offset, mobileAppUI.selectInfo.start_x, mobileAppUI.selectInfo.start_y, mobileAppUI.selectInfo.end_x, mobileAppUI.selectInfo.end_y, mobileAppUI.currentReferencePage(), mobileAppUI.getSelectedText(), mobileAppUI.selectInfo.allow_search)}")
    }

    override suspend fun getViewerMetadata() = withContext(webViewDispatcher) {
        // Reports the v2 font flag, font style, scale and the reflow column size in one call.
        execute("android.onGetViewerMetadata(mobileAppUI.featureFlags().v2_fonts, mobileAppUI.getFontStyle(), mobileAppUI.current_scale(), mobileAppUI.reflow.column_width, mobileAppUI.reflow.column_height)")
    }

    override suspend fun getPreviewMetadataFromCharacterOffset(charOffset: Int, referencePage: Int) = withContext(webViewDispatcher) {
        // Passes two callbacks, one for offset-based metadata and one for reference-page metadata,
        // each sent as JSON text.
        execute("mobileAppUI.getPreviewMetadataForOffset($charOffset, $referencePage, function(meta) { android.onGetPreviewMetadataForOffset(JSON.stringify(meta)) }, function(meta) { android.onGetPreviewMetadataForReferencePage(JSON.stringify(meta)) })")
    }

    override suspend fun getSelectedText() = withContext(webViewDispatcher) {
        execute("android.onGetSelectedText(mobileAppUI.getSelectedText())")
    }

    override suspend fun getIfCharacterOffsetBeyondPreview(characterOffset: Int) = withContext(webViewDispatcher) {
        // The offset is echoed back with the answer, so replies can be matched to requests.
        execute("android.onGetIfCharacterOffsetBeyondPreview($characterOffset, mobileAppUI.isProgressBeyondPreviewThreshold($characterOffset))")
    }

    override suspend fun getIfReferencePageBeyondPreview(referencePage: Int) {
        // A page counts as beyond the preview only when it is greater than the total: with 300
        // pages, 301 gives true and 300 gives false.
        withContext(webViewDispatcher) { execute("var threshold = mobileAppUI.totalReferencePages();android.onGetIfReferencePageBeyondPreview($referencePage, $referencePage > threshold)") }
    }

    override suspend fun getVisibleBookmarks() = withContext(webViewDispatcher) {
        execute("android.onGetVisibleBookmarks(JSON.stringify(mobileAppUI.visibleBookmarks()))")
    }

    override suspend fun getReferencePageFromPageBlock(pageBlock: Int) = withContext(webViewDispatcher) {
        execute("android.onGetReferencePageFromBlock(mobileAppUI.referencePageForBlock($pageBlock))")
    }

    override suspend fun getIsV2FontsAvailable()= withContext(webViewDispatcher) {
        // Same feature flag that getViewerMetadata sends as its first argument.
        execute("android.onGetIsV2FontsAvailable(mobileAppUI.featureFlags().v2_fonts)")
    }

    override suspend fun getHighlightText(id: Int)= withContext(webViewDispatcher) {
        execute("android.onGetHighlightText(mobileAppUI.getHighlightText($id))")
    }

    override suspend fun getReferencePagesCount()= withContext(webViewDispatcher) {
        execute("android.onGetReferencePagesCount(mobileAppUI.totalReferencePages())")
    }

    override suspend fun display()= withContext(webViewDispatcher) {
        execute("mobileAppUI.display()")
    }

    override suspend fun selectWordFromPoint(x: Float, y: Float) = withContext(webViewDispatcher) {
        execute("mobileAppUI.selectWordFromPoint($x, $y)")
    }

    override suspend fun setAppAndDeviceInfo(appVersion: String, osVersion: Int)= withContext(webViewDispatcher) {
        // Sends appVersion, the device's Build.VERSION.RELEASE string and the numeric osVersion.
        execute("android.setAppAndDeviceInfo('$appVersion', \"${Build.VERSION.RELEASE}\", $osVersion)")
    }

    override suspend fun disableNativeTouchHandling()= withContext(webViewDispatcher) {
        // Sets a flag on mobileAppUI; nothing here ever sets it back to false.
        execute("mobileAppUI.should_prevent_touches=true")
    }

    override suspend fun deactivateHighlights()= withContext(webViewDispatcher) {
        execute("mobileAppUI.deactivateHighlights()")
    }

    /**
     * Each annotation is serialized to a String and added as a JSON string element, so the page
     * gets an array of JSON texts such as ["{...}","{...}"], while addHighlight passes a plain
     * object literal.
     */
    override suspend fun setHighlights(highlights: List<EpubAnnotation>) = withContext(webViewDispatcher) {
        execute("mobileAppUI.setTextHighlights(${JsonArray().apply {
            highlights.forEach {
                add(gson.toJson(it))
            }
        }})")
    }

    /**
     * Built the same way as setHighlights: an array of JSON strings, one per bookmark.
     */
    override suspend fun setBookmarks(bookmarks: List<EpubBookmark>)  = withContext(webViewDispatcher) {
        execute("mobileAppUI.setBookmarks(${JsonArray().apply {
            bookmarks.forEach {
                add(gson.toJson(it))
            }
        }})")
    }

    /**
     * Built the same way as setHighlights: an array of JSON strings, one per note.
     */
    override suspend fun setNotes(notes: List<EpubAnnotation>) = withContext(webViewDispatcher) {
        execute("mobileAppUI.setNotes(${JsonArray().apply {
            notes.forEach {
                add(gson.toJson(it))
            }
        }})")
    }

    override suspend fun removeBookmarks(bookmarkIds: List<Int>)  = withContext(webViewDispatcher) {
        // Ids are added as numbers, so [3, 7] reaches the page as a numeric array.
        execute("mobileAppUI.removeBookmarks(${JsonArray().apply {
            bookmarkIds.forEach {
                add(it)
            }
        }})")
    }

    /**
     * Each read makes a new filtered view of the listener's flow, which drops nulls.
     */
    override val readerFileFlow
        get() = epubListener.fileLoadingFlow.filterNotNull()
    /**
     * Nulls are dropped and only consecutive repeats are suppressed: A, A, B, A comes out as A, B,
     * A.
     */
    override val readerStatusFlow
        get() = epubListener.readerStatusFlow.filterNotNull().distinctUntilChanged()
    override val textHighlightFLow
        get() = epubListener.textHighlightFlow
    override val readerSearchFlow
        get() = epubListener.searchFlow
    override val annotationPreviewFlow
        get() = epubListener.annotationPreviewFlow
    /**
     * Drops the nulls the listener's interaction flow may hold.
     */
    override val interactionEventFlow
        get() = epubListener.readerInteractionFlow.filterNotNull()
    override val locationValidityCheckFlowHot
        get() = epubListener.locationValidityCheckFlowHot

    /**
     * Only toggles the native handle views on epubView; it sends nothing to the page.
     */
    override fun showSelectionTextHandles(shouldShowHandles : Boolean) {
        epubView.setSelectionHandleVisibility(shouldShowHandles)
    }

    /**
     * Not suspend, so the snippet runs on the calling thread, which must be the WebView's thread.
     */
    override fun onSendPositionUpdate(handleIndex: Int, position: PointF) {
        if (position != null) {
            val x = position.x
            val y = position.y

            execute("mobileAppUI.setHandlePosition($handleIndex, $x, $y);")
        }
    }

    /**
     * Intentionally empty: selection end needs no page call here.
     */
    override fun onSelectionEnd() {}

    override fun onSelectWord(position: PointF) {
        if (position != null) {
            val x = position.x
            val y = position.y

            // The selection UI is refreshed only when selectWordFromPoint returns something other
            // than null or undefined, because loose != in JS treats both alike; otherwise the
            // snippet does nothing.
            val action = "if (mobileAppUI.selectWordFromPoint($x,$y) != null) {mobileAppUI.selectInfo = mobileAppUI.getSelectionInfo(); android.updateSelectionUi(mobileAppUI.getSelectedText(), mobileAppUI.selectInfo.start_x, mobileAppUI.selectInfo.start_y, mobileAppUI.selectInfo.end_x, mobileAppUI.selectInfo.end_y, mobileAppUI.selectInfo.allow_search);}"

            execute(action)
        }
    }

    override fun onUpdateSelectionHandles() {
        // Runs without a check, so it expects a selection to exist; if getSelectionInfo returns
        // nothing, reading start_x fails inside the page.
        val action = "mobileAppUI.selectInfo = mobileAppUI.getSelectionInfo(); android.updateSelectionUi(mobileAppUI.getSelectedText(), mobileAppUI.selectInfo.start_x, mobileAppUI.selectInfo.start_y, mobileAppUI.selectInfo.end_x, mobileAppUI.selectInfo.end_y, mobileAppUI.selectInfo.allow_search);"

        execute(action)
    }

    override fun fetchSelectedTextClipboard() {
        // Clipboard, search and share each send the current selected text to a different bridge
        // method.
        execute("android.copySelectedTextToClipboard(mobileAppUI.getSelectedText());")
    }

    override fun fetchSelectedTextSearch() {
        execute("android.searchSelectedText(mobileAppUI.getSelectedText());")
    }

    override fun fetchSelectedTextShare() {
        execute("android.shareSelectedText(mobileAppUI.getSelectedText());")
    }

    /**
     * Steps run in order: clear the re-init flag, set debugging, add the bridge, then load the
     * root file last, because a JavaScript interface only becomes visible to pages loaded after it
     * is added.
     */
    override fun initViewer(
        debuggingEnabled: Boolean,
        rootFilePath: String,
        webLoader: EpubViewerDataController.WebLoader
    ) {
        needsViewerReInit = false
        setDebuggingEnabled(debuggingEnabled)

        webView.addJavascriptInterface(epubListener, JS_INTERFACE)

        this.webLoader = webLoader

        // epubView only gets the HandleUiChange events from the listener's selection flow.
        epubView.setup(this, epubListener.selectionFlow.filterIsInstance<SelectionState.HandleUiChange>())
        FS.setWebViewClient(webView, object : WebViewClient() {
            // Fires for each finished page load, so every loadRootFile leads to another
            // onInitialized, each in a new scope on dispatcher.
            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)

                // onPageFinished runs on the main thread, where the reader collects the listener's
                // events: onInitialized (which blocks until they are taken) runs on the listener's
                // dispatcher, as the bridge's calls run on the bridge's thread.
                CoroutineScope(dispatcher).launch { epubListener.onInitialized() }
            }

            // WebView calls this off the UI thread for every request the page makes. Returning
            // null lets WebView fetch the URL normally.
            override fun shouldInterceptRequest(
                view: WebView,
                request: WebResourceRequest
            ): WebResourceResponse? {
                val uri = request.url.toString()
                // webLoader here is initViewer's parameter, captured by the client, so changing
                // the field later does not affect this client.
                val resource = webLoader.getResource(uri)
                return resource?.resource
            }
        })

        loadRootFile(rootFilePath)
    }

    override fun loadRootFile(filePath: String) {
        FS.trackWebView(webView)
        // Unlike execute, the path is loaded as-is, with no javascript: prefix, which starts a
        // real page load.
        webView.loadUrl(filePath)
    }

    override fun registerView(view: EpubView) {
        // isInitialized avoids the lateinit exception on first registration, so a first call never
        // sets needsViewerReInit.
        val previousWebView = if (this::webView.isInitialized) { webView } else { null }
        val newWebView = view.webView

        // Registering the same WebView again leaves the flag unchanged; only a different instance
        // sets it.
        if (previousWebView != null && previousWebView != newWebView) {
            needsViewerReInit = true
        }

        this.webView = newWebView
        this.epubView = view
    }

    override fun setDebuggingEnabled(enabled : Boolean) {
        // Process-wide, as noted at destroyViewerView.
        WebView.setWebContentsDebuggingEnabled(enabled)
    }

    override fun clearSelection() {
        // Unlike clearTextSelection, this is not suspend and also hides the native handles.
        execute("mobileAppUI.clearSelection();")
        showSelectionTextHandles(false)
    }

    override suspend fun displayViewer(initialCharOffset: Int?) {
        // A null offset starts at 0, and the move is tagged as INITIALIZE.
        restorePosition(initialCharOffset ?: 0, EpubPageChangeSource.INITIALIZE)
    }

    override suspend fun addHighlight(annotation: EpubAnnotation)  = withContext(webViewDispatcher) {
        // Inlined as a JSON object literal, unlike the string array built by setHighlights.
        execute("mobileAppUI.addTextHighlight(${gson.toJson(annotation)})")
    }

    override suspend fun removeHighlight(id: Int)  = withContext(webViewDispatcher) {
        execute("mobileAppUI.removeTextHighlight($id);")
    }

    override suspend fun addBookmark(bookmark: EpubBookmark)  = withContext(webViewDispatcher) {
        execute("mobileAppUI.addBookmark(${gson.toJson(bookmark)})")
    }

    override suspend fun addNote(note: EpubAnnotation)  = withContext(webViewDispatcher) {
        execute("mobileAppUI.addNote(${gson.toJson(note)})")
    }

    override suspend fun removeNote(id: Int)  = withContext(webViewDispatcher) {
        execute("mobileAppUI.removeNote($id)")
    }

    override suspend fun search(query: String) = withContext(webViewDispatcher) {
        lastSearchQuery = query
        // A new session id is created before the search flow is reset, so readers of these fields
        // see the new search right away.
        lastSearchSessionId = UUID.randomUUID().toString()
        epubListener.resetSearchFlow()

        // Backslashes are escaped first, or the backslashes added for quotes would be doubled. For
        // input a\' the first step gives a\\' and the second gives a\\\', which JS reads back as
        // a\'.
        val quotedQuery = query.replace("\\", "\\\\").replace("'", "\\'").replace("\"", "\\\"")

        // The escaped query is echoed into onSearchResults so results can be tied to the text
        // searched.
        execute("mobileAppUI.paginatedSearchByChapter('$quotedQuery', function(response) { android.onSearchResults('$quotedQuery', JSON.stringify(response)) })")
    }

    override suspend fun cancelActiveSearch()  = withContext(webViewDispatcher) {
        // Clears local state and the listener's search flow before the page is told to cancel.
        lastSearchQuery = null
        lastSearchSessionId = null
        epubListener.resetSearchFlow()
        execute("mobileAppUI.cancelActiveSearch()")
    }

    /**
     * Does not switch dispatcher. It clears the resource flow's replay cache, resets eight
     * listener flows and clears the search fields.
     */
    override suspend fun resetViewerData() {
        epubResources.resetReplayCache()
        with(epubListener) {
            resetReaderInteractionFlow()
            resetFileLoadingFlow()
            resetReaderStatusFlow()
            resetTextHighlightFlow()
            resetSearchFlow()
            resetAnnotationPreviewFlow()
            resetSelectionFlow()
            resetProgressValidityCheckFlow()
        }
        lastSearchQuery = null
        lastSearchSessionId = null
    }

    override suspend fun notifyResourceAvailable(resource: EpubResource) {
        // Emits on dispatcher and suspends until each current subscriber of epubResources has
        // received the resource.
        resource?.let { withContext(dispatcher) { epubResources.emit(it) } }
    }
}

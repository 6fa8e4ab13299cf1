/*
 * Converts values from the EPUB viewer, local storage and account layers into app-side models, and
 * pushes each result to a single downstream emitter. An instance applies one conversion for its
 * whole life, chosen by the integer fixed at construction. emit branches on that integer, and each
 * branch casts the incoming value to the type it expects. Many branches turn null into null. Some
 * drop values that fail a type test, some throw on null through !!, and two call
 * ErrorReporter.fail() and return without emitting.
 */
package unnamed

import com.solvirel.api.models.UserAccountInfo
import com.solvirel.dataia.room.model.Annotation
import com.solvirel.dataia.room.model.ReadingHistory
import com.solvirel.external.epubviewer.AnnotationPreviewState
import com.solvirel.external.epubviewer.EpubBrightness
import com.solvirel.external.epubviewer.EpubDynamicFont
import com.solvirel.external.epubviewer.EpubFontSize
import com.solvirel.external.epubviewer.EpubLineSpacing
import com.solvirel.external.epubviewer.EpubPageChangeSource
import com.solvirel.external.epubviewer.EpubPreviewType
import com.solvirel.external.epubviewer.EpubScrollDirection
import com.solvirel.external.epubviewer.EpubTextAlignment
import com.solvirel.external.epubviewer.EpubTheme
import com.solvirel.external.epubviewer.EpubViewerLoadingState
import com.solvirel.external.epubviewer.EpubViewerStatus
import com.solvirel.external.epubviewer.TextHighlightState

/**
 * Maps each value received from upstream into the matching app-side model and
 * forwards it to [downstream]; [mapperIndex] selects which mapping is applied.
 */
class EpubStateMapper(
    @JvmField val downstream: Emitter<Any?>,
    @JvmField val mapperIndex: Int
) : Emitter<Any?> {

    /**
     * Each call forwards at most one value and suspends until downstream.emit returns, so a slow
     * collector holds up the producer calling this method.
     */
    override suspend fun emit(value: Any?) {
        // Indexes outside 0 to 28, including negative ones, fall into the else branch and get the
        // theme mapping instead of failing here.
        when (mapperIndex) {
            0 -> {
                // A null module throws at the !! below instead of being forwarded.
                val module = value as ModuleData?
                downstream.emit(AbstractModelBase.isDocumentUnlocked(module!!.document))
            }
            1 -> {
                // Null and any ReviewInput that is not a ReviewState are dropped, so downstream
                // may see nothing for a given input.
                val state = value as ReviewInput?
                if (state is ReviewState) {
                    downstream.emit(state)
                }
            }
            2 -> {
                // Falls back to 30000 ms; emitted in seconds
                val autoLockTime = value as Int? ?: 30000
                // Integer division truncates: 45500 emits 45, any value under 1000 emits 0, and
                // null emits 30.
                downstream.emit(autoLockTime / 1000)
            }
            3 -> {
                // A missing chapter is sent as -1 rather than null, so downstream always receives
                // a non-null Int.
                val chapter = value as Chapter?
                downstream.emit(if (chapter != null) chapter.getChapterNumber() else -1)
            }
            4 -> {
                // Uses the same -1 value as the previous branch, here for audio chapters.
                val chapter = value as AudioChapterEntity?
                downstream.emit(if (chapter != null) chapter.chapterNumber else -1)
            }
            5 -> {
                // The cast is to non-null Boolean, so a null value throws instead of emitting.
                val hasNextChapter = value as Boolean
                downstream.emit(BooleanResult(hasNextChapter))
            }
            6 -> {
                // Null and every other type are dropped; only ConstraintsNotMet values pass.
                if (value is ConstraintsNotMet) {
                    downstream.emit(value)
                }
            }
            7 -> {
                // A null request emits null instead of a SaveLibraryChanges.
                val event = value as LibrarySaveRequest?
                downstream.emit(if (event != null) SaveLibraryChanges(event.docId, event.isSaved) else null)
            }
            8 -> {
                // A single state has no content type key, so -1 is passed as its id; branch 10
                // applies the identical conversion.
                downstream.emit(ContentTypeResolver.toDownloadState(-1, value as DownloadState2?))
            }
            9 -> {
                val downloadStateMap = value as Map<Number?, DownloadState2?>?
                val items = downloadStateMap!!.entries.map {
                    val contentTypeId = it.key
                    val downloadState = it.value
                    ContentTypeResolver.toDownloadState(contentTypeId!!.toInt(), downloadState)
                }
                downstream.emit(items)
            }
            10 -> {
                downstream.emit(ContentTypeResolver.toDownloadState(-1, value as DownloadState2?))
            }
            11 -> {
                // A null account emits null instead of a mapped account.
                val accountInfo = value as UserAccountInfo?
                downstream.emit(if (accountInfo != null) AccountMapper.mapAccountInfo(accountInfo) else null)
            }
            12 -> {
                // The cast is non-null, so a null document throws here, unlike branch 16, which
                // maps null to null.
                val document = value as EpubDocument
                val doc = document.doc
                val audioProgresses = document.audioProgresses
                // Each audio progress is converted against the parent doc, keeping list order; an
                // empty list still builds a shareable document.
                val shareableDocuments = audioProgresses.map { toAudioProgress(it, document.doc) }
                downstream.emit(DocumentMapper.buildShareableDocument(doc, shareableDocuments))
            }
            13 -> {
                // A null annotation emits null.
                val annotation = value as Annotation?
                downstream.emit(if (annotation != null) Analytics.toHighlight(annotation) else null)
            }
            14 -> {
                // A null list throws at the !!; an empty list emits an empty list.
                val annotations = value as List<Annotation>?
                downstream.emit(annotations!!.map { Analytics.toHighlight(it) })
            }
            15 -> {
                // Matching is exact and case-sensitive: "home" or any unlisted name emits null.
                // "HOME" yields a HomeTabEvent rather than a TabKey.
                val shelf = value as String?
                val tabState = when (shelf) {
                    "ACCOUNT" -> TabKey.ACCOUNT
                    "BROWSE" -> TabKey.BROWSE_TAB
                    "HOME" -> HomeTabEvent(null)
                    "LIBRARY" -> TabKey.LIBRARY
                    "TOP_CHARTS" -> TabKey.TOP_CHARTS
                    else -> null
                }
                downstream.emit(tabState)
            }
            16 -> {
                // The same mapping as branch 12, except that null emits null instead of throwing.
                val document = value as EpubDocument?
                val shareableDocument = document?.let {
                    val doc = it.doc
                    val audioProgresses = it.audioProgresses
                    val shareableDocuments = audioProgresses.map { audioProgress -> toAudioProgress(audioProgress, doc) }
                    DocumentMapper.buildShareableDocument(doc, shareableDocuments)
                }
                downstream.emit(shareableDocument)
            }
            17 -> {
                // A null list throws at the !!; each history is converted in order.
                val readingHistories = value as List<ReadingHistory>?
                downstream.emit(readingHistories!!.map { Preconditions3.fromReadingHistory(it) })
            }
            18 -> {
                // Null is emitted when either the progress or its playbackProgress is null.
                val readingProgress = value as ReadingProgress?
                downstream.emit(readingProgress?.playbackProgress?.let { PlaybackProgressMapper.toPlaybackProgress(it) })
            }
            19 -> {
                // A null map emits a null list, but a null key or value inside it throws. Each
                // item keeps only the alignment's isJustified flag.
                val justKV = value as Map<EpubTextAlignment?, Boolean?>?
                downstream.emit(justKV?.entries?.map {
                    val justification = it.key
                    val selected = it.value
                    JustificationItem(justification!!.isJustified, selected!!)
                })
            }
            20 -> {
                val previewPair = value as AnnotationPreviewState?
                val anchorElement: ItemViewType = when (previewPair?.getType()) {
                    EpubPreviewType.ROW -> ItemViewType.ROW
                    EpubPreviewType.TEXT -> ItemViewType.TEXT
                    EpubPreviewType.IMAGE -> ItemViewType.IMAGE
                    else -> ItemViewType.UNHANDLED
                }
                downstream.emit(previewPair?.let {
                    AnnotationPreview(
                        it.getCharOffset(),
                        it.getReferencePage(),
                        it.getPreview(),
                        anchorElement
                    )
                })
            }
            21 -> {
                val brightnessLevel = value as EpubBrightness?
                val brightness = when (brightnessLevel) {
                    // Null brightness emits null.
                    null -> null
                    is EpubBrightness.BrightnessChange -> BrightnessChangeItem(
                        brightnessLevel.isAutoBrightnessEnabled(),
                        brightnessLevel.getBrightnessLevel()
                    )
                    is EpubBrightness.BrightnessPreview -> BrightnessPreviewItem(brightnessLevel.getBrightnessLevel())
                    else -> {
                        // Any other EpubBrightness subtype is reported, and return leaves emit
                        // entirely, so nothing reaches downstream for that value.
                        ErrorReporter.fail()
                        return
                    }
                }
                downstream.emit(brightness)
            }
            22 -> {
                val fontSize = value as EpubFontSize?
                downstream.emit(fontSize?.let {
                    // Null emits null; otherwise the two flags and the scale are copied unchanged.
                    FontSizeItem(it.getCanIncreaseFont(), it.getCanDecreaseFont(), it.getFontScale())
                })
            }
            23 -> {
                val readerFontsKV = value as Map<EpubDynamicFont?, Boolean?>?
                downstream.emit(readerFontsKV?.entries?.map {
                    val font = it.key
                    val selected = it.value
                    // A null font or selection flag throws; every other entry becomes one
                    // ReaderFont2, in map order.
                    ReaderFont2(font!!.getFontName(), font.getFontHumanName(), font.getFileName(), selected!!)
                })
            }
            24 -> {
                val lineSpacingKV = value as Map<EpubLineSpacing?, Boolean?>?
                downstream.emit(lineSpacingKV?.entries?.map {
                    val spacing = it.key
                    val selected = it.value
                    // Only the spacing's name and its selected flag survive; a null key or value
                    // throws.
                    LineSpacingItem(spacing!!.getSpacingName(), selected!!)
                })
            }
            25 -> {
                // Passes on null and highlight previews only
                if (value is HighlightPreview?) {
                    downstream.emit(value)
                }
            }
            26 -> {
                // A TextHighlightState of another subtype fails this cast, so only selection
                // events are accepted here.
                val highlightState = value as TextHighlightState.EpubTextSelected?
                downstream.emit(highlightState?.let {
                    HighlightPreview(
                        it.getStartOffset(),
                        it.getEndOffset(),
                        it.getStartLocation(),
                        it.getEndLocation(),
                        it.getCurrentReferencePage(),
                        it.getSelectedText(),
                        it.getShouldAllowSearch()
                    )
                })
            }
            27 -> {
                // The cast is non-null, so a null status throws.
                val viewerModel = value as EpubViewerStatus
                val currentBookmarks = viewerModel.getVisibleBookmarkIds()
                // Maps each page-change source to the one with the same name. Any constant not
                // listed reaches the else branch, and then the whole status is reported and
                // dropped.
                val readerPageChangeSource = when (viewerModel.getPageChangeSource()) {
                    EpubPageChangeSource.UNKNOWN -> ReaderPageChangeSource.UNKNOWN
                    EpubPageChangeSource.INITIALIZE -> ReaderPageChangeSource.INITIALIZE
                    EpubPageChangeSource.SWIPE -> ReaderPageChangeSource.SWIPE
                    EpubPageChangeSource.ANNOTATIONS -> ReaderPageChangeSource.ANNOTATIONS
                    EpubPageChangeSource.FONT_CHANGE -> ReaderPageChangeSource.FONT_CHANGE
                    EpubPageChangeSource.JUSTIFICATION_CHANGE -> ReaderPageChangeSource.JUSTIFICATION_CHANGE
                    EpubPageChangeSource.LINE_SPACING_CHANGE -> ReaderPageChangeSource.LINE_SPACING_CHANGE
                    EpubPageChangeSource.THEME_CHANGE -> ReaderPageChangeSource.THEME_CHANGE
                    EpubPageChangeSource.SCROLL_DIRECTION_CHANGE -> ReaderPageChangeSource.SCROLL_DIRECTION_CHANGE
                    EpubPageChangeSource.GUTTER -> ReaderPageChangeSource.GUTTER
                    EpubPageChangeSource.JUMP -> ReaderPageChangeSource.JUMP
                    EpubPageChangeSource.TABLE_OF_CONTENTS -> ReaderPageChangeSource.TABLE_OF_CONTENTS
                    EpubPageChangeSource.SEARCH -> ReaderPageChangeSource.SEARCH
                    EpubPageChangeSource.PERIPHERAL -> ReaderPageChangeSource.PERIPHERAL
                    EpubPageChangeSource.JUMP_BACK_TAB -> ReaderPageChangeSource.JUMP_BACK_TAB
                    else -> {
                        ErrorReporter.fail()
                        return
                    }
                }
                // Arguments are positional, so swapping two getters of the same type would still
                // compile but fill the wrong fields. The first flag is true only for the DISPLAYED
                // loading state.
                val mappedViewerModel = EpubReaderStatus(
                    viewerModel.getLoadingState() == EpubViewerLoadingState.DISPLAYED,
                    viewerModel.isBeyondPreview(),
                    viewerModel.getCurrentChapterIndex(),
                    viewerModel.getPageProgressInChapter(),
                    viewerModel.getPagesLeftInChapter(),
                    viewerModel.getWordsLeftInChapter(),
                    viewerModel.isInLastChapter(),
                    viewerModel.isAtEndOfContent(),
                    viewerModel.getCurrentPageZeroBased(),
                    viewerModel.getReferencePagesCount(),
                    viewerModel.getSelectedText(),
                    currentBookmarks,
                    viewerModel.getNumWordsVisible(),
                    viewerModel.getVisibleStartBlockPosition(),
                    viewerModel.getVisibleEndBlockPosition(),
                    viewerModel.getVisibleStartPageCharOffset(),
                    viewerModel.getVisibleEndPageCharOffset(),
                    viewerModel.getPageJump()?.let {
                        // Only the offset and the reference page of the jump are kept; a null page
                        // jump gives null.
                        PageJumpInfo(
                            it.offsetFrom,
                            it.referencePageFrom
                        )
                    },
                    readerPageChangeSource,
                    viewerModel.getVisiblePageOpeningTimestamp(),
                    viewerModel.isUsingIdealFont(),
                    viewerModel.getCurrentScaleSize(),
                    viewerModel.getCurrentFontScale(),
                    viewerModel.isAllowedToIncreaseScale(),
                    viewerModel.isAllowedToDecreaseScale(),
                    viewerModel.getCurrentColumnWidth(),
                    viewerModel.getCurrentColumnHeight(),
                    viewerModel.getAreFontsV2Available(),
                    viewerModel.getCurrentFontName()
                )
                downstream.emit(mappedViewerModel)
            }
            28 -> {
                val scrollDirectionKV = value as Map<EpubScrollDirection?, Boolean?>?
                downstream.emit(scrollDirectionKV?.entries?.map {
                    val direction = it.key
                    val selected = it.value
                    // Each item carries the direction's name and its vertical flag; a null key or
                    // value throws.
                    ScrollDirectionItem(direction!!.directionName, direction.isVertical, selected!!)
                })
            }
            else -> {
                // Handles index 29 and every index that no case above matches; a null map emits
                // null.
                val themeKV = value as Map<EpubTheme?, Boolean?>?
                downstream.emit(themeKV?.entries?.map {
                    val theme = it.key
                    val selected = it.value
                    ThemeItem(theme!!.getThemeName(), theme.getThemeIndex(), selected!!)
                })
            }
        }
    }
}

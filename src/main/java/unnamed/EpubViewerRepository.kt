/*
 * Connects an EPUB viewer engine, reached through dataController, to document data, annotations
 * and stored reader preferences. getResource answers the viewer's requests to the local content
 * server. Each file the viewer asks for is loaded through a one-time work request, and
 * readerFileState waits until that file has a result. combineReaderFlows resets state, waits for a
 * document, then fills the settings StateFlows from preferences once per load. Each setter sends
 * the choice to the controller, saves it, and marks the chosen entry in its map. annotationsById
 * mirrors what was pushed to the viewer, so annotations can be diffed, replaced and removed.
 */
package unnamed

import android.net.Uri
import android.provider.Settings
import android.webkit.WebResourceResponse
import androidx.work.BackoffPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.workDataOf
import com.solvirel.app.SolvirelApp
import com.solvirel.data.downloadv2.workers.EpubContentWorker
import com.solvirel.dataia.room.model.Annotation
import com.solvirel.dataia.room.model.AnnotationType
import com.solvirel.external.epubviewer.EpubAnnotation
import com.solvirel.external.epubviewer.EpubBookmark
import com.solvirel.external.epubviewer.EpubBrightness
import com.solvirel.external.epubviewer.EpubDynamicFont
import com.solvirel.external.epubviewer.EpubFontSize
import com.solvirel.external.epubviewer.EpubLineSpacing
import com.solvirel.external.epubviewer.EpubLocation
import com.solvirel.external.epubviewer.EpubLocationValidity
import com.solvirel.external.epubviewer.EpubResource
import com.solvirel.external.epubviewer.EpubScrollDirection
import com.solvirel.external.epubviewer.EpubTextAlignment
import com.solvirel.external.epubviewer.EpubTheme
import com.solvirel.external.epubviewer.EpubViewerDataController
import com.solvirel.external.epubviewer.EpubViewerStatus
import java.io.ByteArrayInputStream
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Serves as the controller's WebLoader through getResource. coroutineContext is used only for the
 * scope publishSettings launches in. loadEpubFile casts dataProvider to DocumentRepository, so any
 * other implementation makes file loading throw ClassCastException.
 */
class EpubViewerRepository(
    val dataController: EpubViewerDataController,
    val dataProvider: AnnotationApi,
    diskCacheHolder: DiskCacheHolder,
    val coroutineScope: AppBuildInfo,
    sharedStateHolder: SharedStateHolder,
    val appHolder: TaskDispatcher2,
    val logger: Logger,
    val settingsHolder: AnalyticsEvent3,
    val themeStore: ThemeStore,
    val analyticsLogger: AnalyticsTracker5,
    val serviceScope: FontMetadataRepo,
    val coroutineContext: CoroutineContext
) : FeatureRepositoryHolder, EpubViewerDataController.WebLoader {
    /**
     * Read once at construction; only reported in the restore-failure analytics event.
     */
    private val viewerVersion = dataController.viewerVersion

    /**
     * Keyed by the annotation's local _id, and holds only what setAnnotation sent to the viewer.
     * removeAnnotations diffs against it, and resetViewerState empties it.
     */
    private val annotationsById = mutableMapOf<Long, Annotation>()

    /**
     * Conflated, so a slow collector skips straight to the newest status instead of queueing every
     * one.
     */
    val readerStatusFlow: Flow<EpubViewerStatus> = dataController.getReaderStatusFlow()
        .conflate()

    /**
     * Each (filePath, chapterIndex) request suspends in loadEpubFile until its result arrives, so
     * requests are handled one at a time. The initial Unit lets the combine in combineReaderFlows
     * emit before any file is requested.
     */
    val readerFileState: Flow<Unit> = dataController.readerFileFlow
        .map { (filePath, chapterIndex) -> loadEpubFile(filePath, chapterIndex) }
        .onStart { emit(Unit) }
        .conflate()

    /**
     * Gates the one-time settings publish and offset check in combineReaderFlows; only
     * resetViewerState sets it back to false.
     */
    private var isLoaded = false
    var isSearching = false
    var isHighlighting = false
    var isNoting = false
    var isBookmarking = false

    /**
     * Pairs each preview with the validity of its location. A location the engine doesn't confirm
     * can hold each element back for up to one second.
     */
    val annotationPreviewFlow = dataController.annotationPreviewFlow
        .map { validateLocation(it.location) to it }

    /**
     * Settings StateFlows stay null until publishSettings fills them. In each map, true marks the
     * entries matching the stored setting. A setter called while its map is null keeps it null and
     * only saves the preference.
     */
    val dynamicFontState = MutableStateFlow<Map<EpubDynamicFont, Boolean>?>(null)
    val textAlignmentState = MutableStateFlow<Map<EpubTextAlignment, Boolean>?>(null)
    val lineSpacingState = MutableStateFlow<Map<EpubLineSpacing, Boolean>?>(null)
    val scrollDirectionState = MutableStateFlow<Map<EpubScrollDirection, Boolean>?>(null)
    val fontSizeState = MutableStateFlow<EpubFontSize?>(null)
    val themeState = MutableStateFlow<Map<EpubTheme, Boolean>?>(null)
    val brightnessState = MutableStateFlow<EpubBrightness?>(null)
    /**
     * Only its changes matter: combineReaderFlows re-emits the latest status whenever this value
     * changes.
     */
    val textSelectionState = MutableStateFlow<Any?>(null)

    override fun getResource(url: String): EpubResource {
        val uri = Uri.parse(url)
        // Only content served by the local content server is answered here
        if ("127.0.0.1" != uri.host) {
            return EpubResource(url, null)
        }
        // Only the URI path is passed on, so query parameters don't take part in picking the
        // content.
        val servedContent = ContentServer.handleRequest(uri.path)
        val mimeType = servedContent.mimeType
        // A text reply (responseKind 0) with no stream gets its body wrapped as UTF-8 bytes, e.g.
        // "abc" becomes a 3-byte stream. A null body here throws.
        if (servedContent.responseKind == 0 && servedContent.inputStream == null) {
            servedContent.inputStream = ByteArrayInputStream(servedContent.body!!.toByteArray(Charsets.UTF_8))
        }
        // The encoding is always declared as UTF-8, whatever the content's type.
        val response = WebResourceResponse(mimeType, "UTF-8", servedContent.inputStream)
        return EpubResource(url, response)
    }

    /**
     * The active search is cancelled before its highlights are cleared.
     */
    suspend fun clearSearch() {
        dataController.cancelActiveSearch()
        dataController.clearActiveSearchHighlights()
    }

    /**
     * Local state and the controller's data are reset before the view is torn down.
     */
    suspend fun destroyViewer() {
        resetViewerState()
        dataController.destroyViewerView()
    }

    /**
     * Uses only the first status. Both offsets are force-unwrapped, so a status without them
     * throws. The returned flow can also carry previews requested elsewhere, such as by
     * setAnnotation.
     */
    suspend fun observePreviewMetadata(): Flow<Any> {
        // Request the preview text from the data controller for this location
        val currentlyDisplayedStatus = dataController.getReaderStatusFlow().first()
        dataController.getPreviewMetadataFromCharacterOffset(
            currentlyDisplayedStatus.visibleStartPageCharOffset!!,
            currentlyDisplayedStatus.currentPageZeroBased!!
        )
        return annotationPreviewFlow.filterNotNull()
    }

    /**
     * Plain copy of the controller's highlight coordinates.
     */
    data class TextSelectionCoordinates(val x: Int, val y: Int, val bounds: String)

    /**
     * The metadata request is sent before the flow is returned. Null highlights are dropped, and
     * the rest are mapped field by field.
     */
    suspend fun observeTextSelection(): Flow<TextSelectionCoordinates> {
        // Request the text coordinates from the data controller for this location
        dataController.getTextSelectionMetadata()
        return dataController.textHighlightFLow
            .filterNotNull()
            .map { textSelectionCoordinates ->
                TextSelectionCoordinates(
                    textSelectionCoordinates.x,
                    textSelectionCoordinates.y,
                    textSelectionCoordinates.bounds
                )
            }
    }

    /**
     * Resets first, so every call starts with isLoaded false and null settings. Nothing is emitted
     * until the document has a doc. readerFileState and textSelectionState have values at once.
     */
    suspend fun combineReaderFlows(): Flow<Any?> {
        resetViewerState()
        val readerFlow = dataProvider.observeDocument()
            .filterNotNull()
            .mapNotNull { it.doc }
            .combine(readerFileState) { d, _ -> d }
            .combine(readerStatusFlow) { d, s ->
                if (!isLoaded) {
                    isLoaded = true
                    publishSettings(d)
                    checkRestoredOffset(s, d)
                }
                // Runs on every status, keeping the scale-limit flags and the stored scale
                // current.
                saveFontScale(s)
                s
            }
            .combine(textSelectionState) { s, _ -> s }

        // FINISHED statuses also arrive through the second flow. That flow doesn't wait for a
        // document, so collectors may see such a status twice.
        return merge(
            readerFlow,
            flow { emitAll(readerStatusFlow.filter { it.loadingStatus == EpubLoadingStatus.FINISHED }) }
        )
    }

    /**
     * Suspends until the content tracker reports a result for this exact file and chapter. If none
     * ever comes, the caller, readerFileState, stays stalled.
     */
    private suspend fun loadEpubFile(
        epubFile: String,
        indexChapter: Int
    ) {
        // The download manager supplies the doc id sent to the worker and the tracker awaited
        // below.
        val downloadManager = (dataProvider as DocumentRepository).downloadManagerProvider.get()
        Logger.logDebug("ScribdDownloadManagerV2", "loadEpubFileAndObserveResult: $epubFile, $indexChapter")
        // Requests expedited work but runs it as normal work once the expedited quota is used up.
        // Failed runs are retried with exponential backoff from BACKOFF_DELAY_MILLIS.
        val request = OneTimeWorkRequest.Builder(EpubContentWorker::class.java)
            .setConstraints(DownloadManagerV2.DOWNLOAD_CONSTRAINTS)
            .addTag("download_work_tag")
            .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
            .setInputData(
                workDataOf(
                    "doc_id" to downloadManager.docId,
                    "is_store_for_offline" to false,
                    "is_loading_for_reader" to true,
                    "single_file_path" to epubFile,
                    "chapter_index_for_single_chapter" to indexChapter
                )
            )
            .setBackoffCriteria(
                BackoffPolicy.EXPONENTIAL,
                DownloadManagerV2.BACKOFF_DELAY_MILLIS,
                TimeUnit.MILLISECONDS
            )
            .build()
        // Enqueued before the tracker is observed.
        downloadManager.getWorkManager().beginWith(request).enqueue()

        // Wait for the first result of this file
        downloadManager.epubContentTracker.results
            .map { results -> results.resultFor(epubFile, indexChapter) }
            .filterNotNull()
            .first()
    }

    /**
     * Only BrightnessChange is saved to preferences. A BrightnessPreview updates brightnessState
     * alone, so the stored level survives a preview.
     */
    fun setBrightness(brightness: EpubBrightness) {
        when (brightness) {
            is EpubBrightness.BrightnessChange -> {
                // The int helper takes the value first, then file and key, matching getIntPref in
                // publishSettings.
                SharedStateHolder.putIntPref(
                    brightness.brightnessLevel,
                    "fontSizeStyleTheme_EPUB",
                    "brightness"
                )

                SharedStateHolder.putBooleanPref(
                    "fontSizeStyleTheme_EPUB",
                    "auto_brightness",
                    brightness.isAutoBrightnessEnabled
                )
            }
            is EpubBrightness.BrightnessPreview -> {
            }
        }
        brightnessState.value = brightness
    }

    /**
     * Only isJustified is saved. The map marks true on the entry equal to the argument.
     */
    suspend fun setTextAlignment(textAlignment: EpubTextAlignment) {
        dataController.setTextAlignment(textAlignment)

        SharedStateHolder.putBooleanPref(
            "fontSizeStyleTheme_EPUB",
            "fontJustified",
            textAlignment.isJustified
        )

        // This recomputes the marks but doesn't build the map: the map comes from publishSettings.
        textAlignmentState.value = textAlignmentState.value?.mapValues {
            it.key == textAlignment
        }
    }

    /**
     * Returns early if dynamicFontState is null, after the font has already been applied and
     * saved.
     */
    suspend fun setDynamicFont(dynamicFont: EpubDynamicFont) {
        Logger.logInfoWithTag(TAG, "Setting font ${dynamicFont.fontName}")
        dataController.setFont(dynamicFont)

        // Saved in lowercase. The state map is matched by the unchanged fontName.
        SharedStateHolder.putStringPref(
            "fontSizeStyleTheme_EPUB",
            "font",
            dynamicFont.fontName.lowercase()
        )

        val currentFont = dynamicFontState.value ?: return
        dynamicFontState.value = currentFont.mapValues {
            it.key.fontName == dynamicFont.fontName
        }
    }

    /**
     * The line spacing is saved by its spacingName, the same key that publishSettings matches when
     * it reads it back.
     */
    suspend fun setLineSpacing(lineSpacing: EpubLineSpacing) {
        dataController.setLineSpacing(lineSpacing)

        SharedStateHolder.putStringPref(
            "fontSizeStyleTheme_EPUB",
            "fontLineSpacing",
            lineSpacing.spacingName
        )

        lineSpacingState.value = lineSpacingState.value?.mapValues {
            it.key == lineSpacing
        }
    }

    /**
     * Unlike the other settings, scroll direction is saved in the readerUnity preference file.
     */
    suspend fun setScrollDirection(scrollDirection: EpubScrollDirection) {
        dataController.setScrollDirection(scrollDirection)

        SharedStateHolder.putBooleanPref(
            "readerUnity",
            "scrollVertically",
            scrollDirection.isVertical
        )

        scrollDirectionState.value = scrollDirectionState.value?.mapValues {
            it.key == scrollDirection
        }
    }

    /**
     * Preferences are written only when a document is available. The state map updates either way.
     */
    suspend fun setTheme(theme: EpubTheme) {
        // Update the theme via the data controller
        dataController.setTheme(theme)

        // Update the theme (write to shared prefs) and notify listeners
        dataProvider.observeDocument().first()?.doc?.let { doc ->
            val type = doc.toDocumentType()
            // Throws NoSuchElementException if no ReaderTheme has the theme's themeIndex.
            val readerTheme = ReaderTheme.values()
                .first { rTheme -> rTheme.themeIndex == theme.themeIndex }
            // Theme preferences are kept per document type, taken from the current doc.
            val editor = ThemePreferences.forDocumentType(type).preferences.edit()
            // Only the key for the current dark-mode state is written, so the theme for the other
            // mode keeps its old value.
            editor.putString(
                if (DarkModeUtils.isDarkMode(SolvirelApp.instance)) "theme_name_dark" else "theme_name",
                readerTheme.themeName
            )
            editor.apply()
        }

        themeState.value = themeState.value?.mapValues {
            it.key == theme
        }
    }

    /**
     * The search is started before the result flow is returned.
     */
    suspend fun search(searchTerm: String): Flow<Any?> {
        dataController.search(searchTerm)
        return dataController.readerSearchFlow
    }

    /**
     * The copy passes the two limit flags in order to the first two EpubFontSize fields and keeps
     * the stored scale. It stays null before publishSettings.
     */
    private suspend fun saveFontScale(readerStatus: EpubViewerStatus) {
        fontSizeState.value = fontSizeState.value?.copy(
            readerStatus.isAllowedToIncreaseScale,
            readerStatus.isAllowedToDecreaseScale
        )
        // Statuses without a scale leave the stored value alone. commit() writes synchronously on
        // each status that has one.
        readerStatus.currentScaleSize?.let { fontScaleValue ->
            val editor = PreferenceStore.get("fontSizeStyleTheme_EPUB").edit()
            editor.putFloat("fontScale", fontScaleValue.toFloat())
            editor.commit()
        }
    }

    /**
     * Compares the saved playback offset with the one the viewer restored. For example, saved
     * 1200.9 becomes 1200 via toInt, and a restored 1180 logs PROGRESS_FAILED_TO_RESTORE. If no
     * progress is saved, only a null restored offset counts as a match.
     */
    private suspend fun checkRestoredOffset(readerStatus: EpubViewerStatus, doc: Document3) {
        val progress = dataProvider.getPlaybackProgressObservable()
            .first()
        val expectedCharacterOffset = progress?.offset?.toInt()

        val currentCharacterOffset = readerStatus.restoredCharOffset

        if (currentCharacterOffset != expectedCharacterOffset) {
            analyticsLogger.logEvent(
                "PROGRESS_FAILED_TO_RESTORE",
                mapOf(
                    "doc_id" to doc.docId,
                    "desired_offset" to expectedCharacterOffset,
                    "current_offset" to currentCharacterOffset,
                    "offset_type" to progress?.offsetType,
                    "document_type" to doc.getStringValue("document_type"),
                    "reader_version" to viewerVersion
                )
            )
        }
    }

    /**
     * Called once per load from combineReaderFlows. The annotation update is launched in its own
     * scope and not awaited, so the settings below are published without waiting for it.
     */
    private suspend fun publishSettings(doc: Document3) {
        CoroutineScope(coroutineContext).launch {
            dataController.updateYouAnnotations(
                dataProvider.getContentIdLocal(),
                dataProvider.getGenericContentId(),
                ContentType.DOCUMENT
            )
        }

        // Share text alignment setting
        textAlignmentState.value = EpubTextAlignment.entries.associateWith {
            // A missing preference defaults to justified. Each entry is marked true when its
            // isJustified equals the stored flag.
            SharedStateHolder.getBooleanPref(
                "fontSizeStyleTheme_EPUB",
                "fontJustified",
                true
            ) == it.isJustified
        }.toSortedMap(compareBy { it.textAlignmentOrder })

        // Share line spacing setting
        lineSpacingState.value = EpubLineSpacing.entries.associateWith {
            // Read once per entry. A missing value falls back to the DEFAULT spacing name.
            val lineSpacingName = SharedStateHolder.getStringPref(
                "fontSizeStyleTheme_EPUB",
                "fontLineSpacing"
            ) ?: EpubLineSpacing.DEFAULT.spacingName

            lineSpacingName == it.spacingName
        }.toSortedMap(compareBy { it.spacingOrder })

        // Share scroll direction setting
        scrollDirectionState.value = EpubScrollDirection.entries.associateWith {
            // A missing preference means horizontal scrolling.
            SharedStateHolder.getBooleanPref(
                "readerUnity",
                "scrollVertically",
                false
            ) == it.isVertical
        }.toSortedMap(compareBy { it.scrollDirectionOrder })

        // Share text size setting
        fontSizeState.value = EpubFontSize(
            false,
            false,
            PreferenceStore.get("fontSizeStyleTheme_EPUB").getFloat("fontScale", 1.0f)
        )

        // Marks the entries whose themeIndex equals the current theme's for this document type.
        // They are ordered by themeOrder.
        themeState.value = EpubTheme.entries
            .associateWith {
                ThemeConfig(doc.toDocumentType(), themeStore.themeSettings).currentTheme().themeIndex == it.themeIndex
            }
            .toSortedMap(compareBy { it.themeOrder })

        // Share brightness setting
        val autoBrightnessEnabled = SharedStateHolder.getBooleanPref(
            "fontSizeStyleTheme_EPUB",
            "auto_brightness",
            true
        )

        // -1 is the default here and means no level was ever saved.
        val brightnessLevel = SharedStateHolder.getIntPref(
            -1,
            "fontSizeStyleTheme_EPUB",
            "brightness"
        )

        // Example: with nothing saved the system screen brightness is used, say 128. A saved 80 is
        // used as is.
        val defaultBrightness = if (brightnessLevel == -1) {
            Settings.System.getInt(
                appHolder.application.contentResolver,
                Settings.System.SCREEN_BRIGHTNESS
            )
        } else {
            brightnessLevel
        }

        brightnessState.value = EpubBrightness.BrightnessChange(
            autoBrightnessEnabled,
            defaultBrightness
        )
    }

    /**
     * Clears local state before asking the controller to reset its own. Call it before a new
     * document is combined.
     */
    suspend fun resetViewerState() {
        textSelectionState.value = null
        isLoaded = false
        isSearching = false
        isHighlighting = false
        isNoting = false
        isBookmarking = false
        annotationsById.clear()
        dynamicFontState.value = null
        textAlignmentState.value = null
        lineSpacingState.value = null
        scrollDirectionState.value = null
        fontSizeState.value = null
        themeState.value = null
        brightnessState.value = null
        dataController.resetViewerData()
    }

    /**
     * Null locations count as valid without asking the engine. Otherwise the matching check is
     * requested first, and its answer is awaited below.
     */
    suspend fun validateLocation(location: EpubLocation?): EpubLocationValidity {
        location ?: return EpubLocationValidity.Valid()
        when (location) {
            is EpubLocation.CharacterOffset -> {
                dataController.getIfCharacterOffsetBeyondPreview(location.offset)
            }
            is EpubLocation.ReferencePage -> {
                dataController.getIfReferencePageBeyondPreview(location.page)
            }
        }

        // The flow is hot and never completes, so the wait for this location's answer is bounded.
        val validity = withTimeoutOrNull(1000L) {
            // Only answers for this same location are taken, matched by equality.
            dataController.locationValidityCheckFlowHot
                .filter { location == it.location }
                .firstOrNull()
        }

        // If we don't receive a validity from results within the engine, we know this location
        // is out of bounds
        return validity ?: EpubLocationValidity.InvalidOutOfBounds(location)
    }

    /**
     * An id of -1 is only logged and still goes on. A null id or start offset throws
     * IllegalStateException, and a missing end offset becomes 0.
     */
    suspend fun setAnnotation(annotation: Annotation) {
        val annotationId = annotation._id
        if (annotationId == null || annotationId == -1L) {
            logger.logWarning(TAG, "Annotation Missing local id", null)
        }
        val localAnnotationId = when (annotationId) {
            null -> error("Annotation missing local ID")
            else -> annotationId
        }
        val startOffset = when (val offset = annotation.start_offset) {
            null -> {
                logger.logWarning(TAG, "Annotation missing offset", null)
                error("No start offset on Annotation")
            }
            else -> {
                offset
            }
        }

        val endOffset = when (val offset = annotation.end_offset) {
            null -> 0
            else -> {
                offset
            }
        }

        // A bookmark already cached is kept, and the call does nothing. Any other cached
        // annotation with this id is removed from the viewer first, so it is replaced, not
        // duplicated.
        if (annotationsById.containsKey(localAnnotationId)) {
            val current = annotationsById[localAnnotationId]
            if (current?.type == AnnotationType.BOOKMARK) {
                Logger.logVerbose(TAG, "Bookmark is already set: $annotation")
                return
            }
            removeAnnotation(current!!)
        }
        // Cached before the type check, so unsupported types are stored even though nothing is
        // sent to the viewer.
        annotationsById[localAnnotationId] = annotation

        Logger.logInfoWithTag(TAG, "setting annotation in epubReader $annotation")
        when (annotation.type) {
            AnnotationType.BOOKMARK -> {
                // Long ids are narrowed with toInt for the viewer.
                dataController.addBookmark(
                    EpubBookmark(
                        localAnnotationId.toInt(),
                        startOffset
                    )
                )
                // Bookmarks refresh the visible list and return without a preview request.
                dataController.getVisibleBookmarks()
                return
            }
            AnnotationType.NOTE -> {
                dataController.addNote(
                    EpubAnnotation(
                        localAnnotationId.toInt(),
                        startOffset,
                        endOffset
                    )
                )
            }
            AnnotationType.HIGHLIGHT -> {
                dataController.addHighlight(
                    EpubAnnotation(
                        localAnnotationId.toInt(),
                        startOffset,
                        endOffset
                    )
                )
            }
            else -> {
                return
            }
        }
        // Notes and highlights request a preview at their start. A missing page_number becomes 0.
        dataController.getPreviewMetadataFromCharacterOffset(
            startOffset,
            annotation.page_number ?: 0
        )
    }

    /**
     * Uses the type of the annotation passed in, not the cached one. Unknown ids return quietly,
     * and a null id throws.
     */
    suspend fun removeAnnotation(annotation: Annotation) {
        val local = annotationsById
        val data = dataController
        val localId = when (val id = annotation._id) {
            null -> error("Annotation passed to epub reader missing local ID")
            else -> {
                id.toInt()
            }
        }

        // The Int id is widened back to Long to match the cache keys.
        if (!local.containsKey(localId.toLong())) {
            Logger.logVerbose(TAG, "No annotation $localId to remove")
            return
        }
        when (annotation.type) {
            AnnotationType.BOOKMARK -> {
                Logger.logInfoWithTag(TAG, "removing bookmark annotation in epubReader $annotation")
                data.removeBookmarks(
                    listOf(
                        localId
                    )
                )
                data.getVisibleBookmarks()
            }
            AnnotationType.NOTE -> {
                Logger.logInfoWithTag(TAG, "removing note annotation in epubReader $annotation")
                data.removeNote(localId)
            }
            AnnotationType.HIGHLIGHT -> {
                Logger.logInfoWithTag(TAG, "removing highlight annotation in epubReader $annotation")
                dataController.removeHighlight(localId)
            }
            else -> {
                // An unknown type is logged, yet the cache entry is still removed below.
                logger.logError(
                    null,
                    TAG,
                    "in valid type  ${annotation.type} passed in from annotation"
                )
            }
        }

        // Removed from the cache only after the viewer call returns.
        local.remove(localId.toLong())
    }

    /**
     * Adds the given annotations missing from the local cache and removes cached ones
     * that are no longer in the given list
     */
    suspend fun removeAnnotations(remoteMap: ArrayList<Annotation>) {
        // Example: cached ids {1, 2} and list ids [2, 3] add 3, then remove 1. Id 2 is left as it
        // is, even if its content changed.
        val localAnnotationMap = annotationsById
        val remoteIds = remoteMap

        // Additions run first, so their ids are already in the list and are never picked for
        // removal.
        val toAdd = remoteIds.filter { a -> localAnnotationMap.keys.none { it == a._id } }
        for (add in toAdd) {
            setAnnotation(add)
        }

        // A copy of the keys, since removeAnnotation changes the map during the loop.
        val toRemove = localAnnotationMap.keys.toList().filter { k ->
            remoteIds.none { k == it._id }
        }
        for (removeKey in toRemove) {
            // Removal goes through the cached copy, so its stored type picks the viewer call.
            localAnnotationMap[removeKey]?.let {
                removeAnnotation(it)
            }
        }
    }

    companion object {
        /**
         * Tag used in this class's log calls.
         */
        internal const val TAG = "EpubViewerRepository"
    }
}

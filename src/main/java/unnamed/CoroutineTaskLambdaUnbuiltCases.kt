/*
 * A suspend task that runs one of many view-model, player and download jobs, picked by caseIndex.
 * Four loose fields (target, number, itemId, owner) carry the inputs, and each case casts them to
 * its own types. runCase hands them to one private function. Some of those functions call the view
 * model's use cases through UseCaseRunner, some collect a flow until cancelled, and some post
 * results to LiveData or a StateFlow. The secondary constructor always builds case 5. Only the
 * optional receiver passed to runCase (a scope or a mini-player state) comes in per call.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.drm.OfflineLicenseHelper
import com.solvirel.api.ApiClient
import com.solvirel.api.ApiRequests
import com.solvirel.api.ApiResult
import java.util.concurrent.CancellationException
import com.solvirel.data.downloadv2.workers.audio.AudioContentDownloadWorker
import com.solvirel.domain.entities.NavigationDestinations
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.launch

/**
 * Unbuilt cases, kept out of every build like a twin: the cases of
 * unnamed/CoroutineTaskLambda.runCase() that no file builds, moved here word for word from
 * unnamed/CoroutineTaskLambda.kt with their functions: kinds 0, 3, 4, 5 (built only by EventCollector, which no
 * file builds), 8, 9, 10, 11, 12, 14, 15, 16, 18,
 * 19, 21 and the else case as 22 (built by no file; the files that construct CoroutineTaskLambda build kinds 1, 2, 5, 6, 7,
 * 13, 17 and 22; kind 14, the EPUB font loader, is built only by the kept-out
 * DispatchingFunctionUnbuiltCases). dataOrThrow is a copy of CoroutineTaskLambda's (case 1 still uses it there).
 * A case comes back when the job it holds is worked on and its constructor found.
 */
class CoroutineTaskLambdaUnbuiltCases(
    private val caseIndex: Int,
    var target: Any? = null,
    var number: Int = 0,
    var itemId: Int = 0,
    var owner: Any? = null,
) {

    /** The playable token update (case 5): document id, player and the new token. */
    constructor(itemId: Int, target: Any?, completion: kotlin.coroutines.Continuation<*>?, owner: Any?) :
        this(5, target = target, itemId = itemId, owner = owner)

    /**
     * Each case reads fields by role, not by name: itemId is usually a document id but is a page
     * or list position in cases 0, 4, 8 and 22, and number is read only by case 0. A field of the
     * wrong type throws ClassCastException. An index with no case goes to
     * ErrorReporter.unreachable.
     */
    suspend fun runCase(receiver: Any? = null): Any? = when (caseIndex) {
        // Example: ids ["a","b"], number 20 and itemId 2 ask for top charts with count 20 on page
        // 2.
        0  -> discoverTopCharts(
            ids = target as Array<String>,
            count = number,
            page = itemId,
        )

        3  -> releaseDrmLicense(
            worker = owner as AudioContentDownloadWorker,
            docId = itemId,
        )

        4  -> selectOption(
            viewModel = owner as OptionSheetViewModel,
            scope = receiver as CoroutineScope,
            index = itemId,
        )

        // The secondary constructor fills exactly these fields, so the token is in owner and the
        // player in target.
        5  -> refreshPlayableToken(
            token = owner as String,
            player = target as AudioPlayerImpl,
            docId = itemId,
        )

        8  -> openBookPageRemote(
            viewModel = target as DocumentReaderViewModel,
            doc = owner as Document2,
            docId = itemId,
        )

        9  -> playAlternateSample(
            previousJob = target as kotlinx.coroutines.Job?,
            viewModel = owner as DocumentReaderViewModel,
            docId = itemId,
        )

        10 -> collectPlayerSource(
            viewModel = target as PlayerSourceViewModel,
            docId = itemId,
            playerSource = owner as MutableLiveData<Any?>,
        )

        // target may be null here; loadDocumentEvent then returns null without reading the store.
        11 -> loadDocumentEvent(
            documentId = target as Long?,
            repository = owner as DocumentRepository,
        )

        12 -> fetchReviewCount(
            viewModel = target as ItemViewModel,
            docId = itemId,
            reviewCount = owner as MutableLiveData<Any?>,
        )

        14 -> loadEpubFonts(
            repo = target as FontMetadataRepo,
            docId = itemId,
            fontState = owner as MutableStateFlow<List<AvailableFont>>,
        )

        15 -> viewLibraryModule(
            viewModel = owner as CoreViewModel,
            scope = receiver as CoroutineScope,
            docId = itemId,
        )

        16 -> updateMiniPlayer(
            viewModel = owner as MiniPlayerViewModel,
            state = receiver as MiniPlayerState,
        )

        18 -> updateUnlockMenu(
            viewModel = owner as DocumentViewModel,
            docId = itemId,
        )

        19 -> releaseDrmLicenseOnly(
            manager = owner as WidevineDrmLicenseManager,
            docId = itemId,
        )

        21 -> buildPlaybackSetup(
            viewModel = owner as ReaderMenuViewModel2,
            docId = itemId,
        )

        // CoroutineTaskLambda's else case (built only by the kept-out MultiCallbackUnbuiltCases, kind 22).
        22 -> sendEventChip(
            viewModel = target as ResourceProvider,
            themeId = owner as String,
            position = itemId,
        )

        else -> ErrorReporter.unreachable()
    }

    /**
     * Loads the current fonts into fontState first, then follows font updates through a chain of
     * wrapping collectors that ends in FontUpdateCollector for this document.
     */
    private suspend fun loadEpubFonts(repo: FontMetadataRepo, docId: Int, fontState: MutableStateFlow<List<AvailableFont>>) {
        try {
            repo.loadAvailableFonts(docId, fontState)
            // collect suspends for as long as the update flow runs, so this call returns only when
            // the flow ends or fails.
            repo.fontSource.fontUpdates.collect(
                DocumentFontFilter(
                    ForwardingCollector(ForwardingCollector(FontUpdateCollector(docId, repo, fontState), 25), 29),
                    docId,
                    10,
                ),
            )
        } catch (exception: Exception) {
            // Cancellation is rethrown so a cancelled collector stops instead of being treated as
            // a load failure and reset to defaults.
            if (exception is CancellationException) throw exception
            Logger.logError(
                exception,
                "EpubFontMetadataRepo",
                "Error subscribing / updating fonts for doc $docId, falling back to defaults",
            )
            // Any other failure, whether in the first load or later, replaces the state with
            // FontMetadataRepo's default list.
            fontState.value = FontMetadataRepo.defaultFonts()
        }
    }

    private suspend fun discoverTopCharts(ids: Array<String>, count: Int, page: Int): Any? {
        // The call is made with execute(), and dataOrThrow either returns the response data or
        // throws ApiException with the API's failure.
        val response = ApiClient.get(ApiRequests.GetTopChartsDocuments.build(null, null, ids, count, page, null)).execute()
        return dataOrThrow(response, "Discover Top Charts Documents Get")
    }

    /**
     * A failed removal of the download is only logged, so the license release below still runs.
     */
    private suspend fun releaseDrmLicense(worker: AudioContentDownloadWorker, docId: Int) {
        try {
            worker.downloadManager.remove(docId.toString())
        } catch (exception: Exception) {
            worker.logger.log(exception, worker.logTag, "Error removing Media3 download for docId=$docId: ${exception.message}")
        }
        // With no stored license for the document, only the download removal happens.
        val license = worker.encryptionStore.get(docId) ?: return
        try {
            // The store entry is removed before the license server is contacted; a failing release
            // afterwards is only logged and the entry stays removed.
            worker.encryptionStore.remove(docId)
            val dataSourceFactory = DefaultHttpDataSource.Factory()
                .setUserAgent(UserAgentProvider.get(worker.appContext))
                .setAllowCrossProtocolRedirects(true)
                .setDefaultRequestProperties(license.requestHeaders)
            // The helper talks to the license's own URL with the stored request headers, following
            // redirects across http and https.
            val licenseHelper = OfflineLicenseHelper.newWidevineInstance(license.licenseUrl, dataSourceFactory, DrmSessionEventListener.EventDispatcher())
            // Release the stored DRM license
            licenseHelper.releaseLicense(license.keySetId)
            // The helper is released after the license so its DRM session resources are freed.
            licenseHelper.release()
        } catch (exception: Exception) {
            worker.logger.log(exception, worker.logTag, "Error releasing DRM license for docId=$docId: ${exception.message}")
        }
    }

    /**
     * The option is looked up by position in OptionCatalog.options; an index outside it throws
     * before the use case runs. OptionSelected is sent only after the use case returns.
     */
    private suspend fun selectOption(viewModel: OptionSheetViewModel, scope: CoroutineScope, index: Int) {
        UseCaseRunner.execute(viewModel.selectOptionCase, OptionCatalog.options[index])
        viewModel.events.send(scope, OptionSelected)
    }

    private suspend fun openBookPageRemote(viewModel: DocumentReaderViewModel, doc: Document2, docId: Int) {
        // The value passed as docId becomes the page number; the document id comes from doc.
        val destination = NavigationDestinations.BookPage(referrer = "book_page", docId = doc.id, pageNumber = docId, isDirectReading = true, isFromReader = false)
        UseCaseRunner.execute(
            viewModel.caseToNavigateRemoteDestination,
            InputKey(destination, NavigationTarget3.BOOK_PAGE),
        )
    }

    private suspend fun playAlternateSample(previousJob: kotlinx.coroutines.Job?, viewModel: DocumentReaderViewModel, docId: Int) {
        // A previous sample job is passed to CommonUtils.stopAndAwait before a new sample is asked
        // for.
        if (previousJob != null) {
            CommonUtils.stopAndAwait(previousJob)
        }
        val samples = UseCaseRunner.execute(viewModel.caseToPlayAlternateSample, docId)
        // collectLatest cancels the action still running for an older emission when a newer one
        // arrives.
        samples.collectLatest(AlternateSampleAction(docId, viewModel, null))
    }

    private suspend fun collectPlayerSource(viewModel: PlayerSourceViewModel, docId: Int, playerSource: MutableLiveData<Any?>) {
        val updates = UseCaseRunner.execute(viewModel.observePlayerSourceCase, PlayerSourceRequest(docId))
        // Each new player source goes to LiveValueAction with the target LiveData.
        updates.collectLatest(LiveValueAction(playerSource, null, 11))
    }

    private suspend fun loadDocumentEvent(documentId: Long?, repository: DocumentRepository): Any? {
        if (documentId == null) return null
        // toInt keeps only the low 32 bits, so 4294967297L becomes 1.
        val docId = documentId.toInt()
        val savedDocument = DocumentStore.loadDocument(repository.documentStore, docId)
        // metadata is null when the store has no saved document for that id.
        return DocumentWithMetadata(docId, savedDocument?.metadata)
    }

    private suspend fun fetchReviewCount(viewModel: ItemViewModel, docId: Int, reviewCount: MutableLiveData<Any?>) {
        // The count task runs on the IO dispatcher. Any result that is not CountLoaded stores 0
        // for the document.
        val result = withContext(Dispatchers.IO, ReviewCountTask(viewModel, docId, null, 10))
        if (result is CountLoaded) {
            viewModel.reviewCounts[docId] = result.count
            // The value posted is read back from reviewCounts, which keeps the last count per
            // document.
            reviewCount.postValue(viewModel.reviewCounts[docId])
        } else {
            viewModel.reviewCounts[docId] = 0
            reviewCount.postValue(viewModel.reviewCounts[docId])
        }
    }

    private suspend fun viewLibraryModule(viewModel: CoreViewModel, scope: CoroutineScope, docId: Int) {
        // when is used as a statement, so a result of any other type does nothing.
        when (val result = UseCaseRunner.execute(viewModel.caseToViewLibraryDocumentModule, LibraryModuleRequest(docId))) {
            is LibraryModuleLoaded -> {
                // The four module tasks are launched side by side in the caller's scope and not
                // awaited, so this function returns before they finish.
                scope.launch(block = LibraryModuleTask(result, viewModel, null, 0))
                scope.launch(block = LibraryModuleTask(result, viewModel, null, 1))
                scope.launch(block = LibraryModuleTask(result, viewModel, null, 2))
                scope.launch(block = LibraryModuleTask(result, viewModel, null, 3))
            }
            is LibraryModuleMissing -> {
                // With no module, the data is cleared and the header and empty state go back to
                // the view model's defaults.
                viewModel.moduleData.post(null)
                viewModel.headerText.post(viewModel.defaultHeaderText)
                viewModel.emptyState.post(viewModel.defaultEmptyState)
            }
        }
    }

    private suspend fun updateMiniPlayer(viewModel: MiniPlayerViewModel, state: MiniPlayerState) {
        // A pause is issued only when it was requested and playback is running, for example
        // pauseRequested true and isPlaying false gives no pause.
        val shouldPause = state.pauseRequested && state.isPlaying
        viewModel.stateUpdates.dispatch(MiniPlayerStateReducer(1, state, viewModel, shouldPause))
        // loadStarted makes task 5 start at most once per view model, on the first loaded state.
        if (state.isLoaded && !viewModel.loadStarted) {
            viewModel.loadStarted = true
            viewModel.launch(block = MiniPlayerTask(viewModel, null, 5))
        }
        if (shouldPause) {
            UseCaseRunner.execute(
                viewModel.playbackControlCase,
                PlaybackControlRequest(PlaybackAction.PAUSE, PlaybackOrigin.miniplayer),
            )
        }
        // The session is dropped when it need not be kept or the app is in the background, and
        // only a view model that had marked it active does anything.
        if (!state.keepSessionActive || state.isInBackground) {
            if (viewModel.sessionActive) {
                viewModel.sessionActive = false
                // ExclusiveSession is released only by the view model whose compareAndSet
                // succeeded.
                if (viewModel.sessionClaimed) {
                    ExclusiveSession.release()
                    viewModel.sessionClaimed = false
                }
            }
        } else if (!viewModel.sessionActive) {
            viewModel.sessionActive = true
            // Only one view model may hold the shared session at a time
            if (ExclusiveSession.claimed.compareAndSet(false, true)) {
                viewModel.sessionClaimed = true
                // Task 6 runs on the main dispatcher and this function waits for it.
                withContext(UiDispatcher.main, MiniPlayerTask(viewModel, null, 6))
            }
        }
    }

    private suspend fun updateUnlockMenu(viewModel: DocumentViewModel, docId: Int) {
        val unlockMenuVisible = viewModel.unlockMenuVisible
        // The when covers both states, so visible is always set.
        val visible = when (UseCaseRunner.execute(viewModel.caseToViewUnlockMenuItem, UnlockMenuRequest(docId))) {
            UnlockMenuState.SHOWN -> true
            UnlockMenuState.HIDDEN -> false
        }
        unlockMenuVisible.post(visible)
    }

    private suspend fun releaseDrmLicenseOnly(manager: WidevineDrmLicenseManager, docId: Int) {
        try {
            manager.downloadManager.remove(docId.toString())
        } catch (exception: Exception) {
            CommonUtils.logError(exception, "ScribdDownloadManagerV2", "Error removing audio download from Media3 for docId=$docId")
        }
        try {
            // Here the store lookup is inside the try, so a failing lookup is logged too. Success
            // also writes a debug line.
            val license = manager.licenseStore.get(docId) ?: return
            manager.licenseStore.remove(docId)
            val dataSourceFactory = DefaultHttpDataSource.Factory()
                .setUserAgent(UserAgentUtil.fromContext(manager.context))
                .setAllowCrossProtocolRedirects(true)
                .setDefaultRequestProperties(license.requestHeaders)
            val licenseHelper = OfflineLicenseHelper.newWidevineInstance(license.licenseUrl, dataSourceFactory, DrmSessionEventListener.EventDispatcher())
            // Release the stored DRM license
            licenseHelper.releaseLicense(license.keySetId)
            licenseHelper.release()
            CommonUtils.logDebug("ScribdDownloadManagerV2", "DRM license released for docId=$docId")
        } catch (exception: Exception) {
            CommonUtils.logError(exception, "ScribdDownloadManagerV2", "Error releasing DRM license for docId=$docId")
        }
    }

    private suspend fun buildPlaybackSetup(viewModel: ReaderMenuViewModel2, docId: Int) {
        val documentState = UseCaseRunner.execute(viewModel.documentStateCase, docId)
        val settings = UseCaseRunner.execute(viewModel.settingsCase, Unit)
        // Document state, settings, menu state and theme state are merged by one combiner, and the
        // latest merged value goes to MenuStateAction.
        val combiner = MenuStateCombiner(5, null)
        val menuInputs = CombinedStream(
            19,
            arrayOf(documentState, settings, viewModel.menuState, viewModel.themeState),
            combiner,
        )
        menuInputs.collectLatest(MenuStateAction(viewModel, null, 13))
    }

    private suspend fun refreshPlayableToken(token: String, player: AudioPlayerImpl, docId: Int) {
        Logger.logInfo("AudioPlayerImpl", "Updating Acme playlist token for doc $docId with a new token")
        // A loaded audio for the document wins; otherwise the current audio is used only when its
        // docId matches.
        val audio = player.loadedAudios[docId] ?: player.currentAudio.value?.takeIf { it.docId == docId }
        val playable = audio?.playable as? AudiobookPlayable
        if (playable != null) {
            // An unchanged token skips the playable update and only logs.
            if (playable.token != token) {
                player.updatePlayable(playable.copy(token = token))
            } else {
                Logger.logDebug("AudioPlayerImpl", "Skipping playable update for doc $docId because token is unchanged")
            }
        } else {
            Logger.logWarning("AudioPlayerImpl", "No playable audiobook found while updating token for doc $docId")
        }
        // TokenUpdateTask runs in the player's context even when no playable was found above.
        withContext(player.playerContext, TokenUpdateTask(docId, player, null, token))

        // The audio is read again so DRM processing uses the playable as changed by the token
        // update.
        val updatedAudio = player.loadedAudios[docId] ?: player.currentAudio.value?.takeIf { it.docId == docId }
        val updatedPlayable = updatedAudio?.playable as? AudiobookPlayable
        if (updatedAudio == null || updatedPlayable == null) return
        try {
            Logger.logInfo("AudioPlayerImpl", "Re-processing DRM with updated token for doc $docId")
            val drmProcessor = player.drmProcessor
            // DRM is reprocessed on the processor's own dispatcher, with the audio's offline flag
            // and the current network state.
            withContext(
                drmProcessor.dispatcher,
                DrmProcessTask(updatedPlayable, drmProcessor, updatedAudio.isOffline, player.networkMonitor.isOnline(), null),
            )
        } catch (exception: Exception) {
            Logger.logError(exception, "AudioPlayerImpl", "Failed to refresh DRM with new token for doc $docId")
            // A DRM failure is logged and also sent to the player as a PlaybackError.
            player.handleError(PlaybackError(exception))
        }
    }

    /**
     * label only names the request in the warning. A failure is thrown, not returned.
     */
    private fun <T> dataOrThrow(result: ApiResult<T>, label: String): T {
        if (!result.isSuccess) {
            Logger.warn("API request did not succeed. $label")
            throw ApiException(result.failure)
        }
        return result.data
    }

    private suspend fun sendEventChip(viewModel: ResourceProvider, themeId: String, position: Int) {
        // analytics_id comes from the first theme chip whose id string equals themeId; with no
        // match or no themes it falls back to a blank value.
        val analyticsId = (viewModel.themes.currentValue() as List<*>?)
            ?.firstOrNull { (it as ThemeChip).id.toString() == themeId }
            ?.let { (it as ThemeChip).analyticsId }
            ?: ""
        val parameters = mapOf(
            "thema_id" to themeId,
            "pos" to position.toString(),
            "analytics_id" to analyticsId,
        )
        // The analytics event is sent before navigating, so a bad themeId below still leaves the
        // event sent.
        UseCaseRunner.execute(viewModel.caseOfEventViewed, AnalyticsEvent("EVENT_CHIP_CLICKED", parameters, 12))

        // themeId must be numeric: "12" gives page 12, and anything else throws
        // NumberFormatException.
        val destination = NavigationDestinations.ExplorePage(
            themeId.toInt(),
            viewModel.resources.getString(com.solvirel.app.reader0.R.string.explore_page_header),
        )
        UseCaseRunner.execute(viewModel.caseToNavigateSimpleDestination, destination)
    }
}

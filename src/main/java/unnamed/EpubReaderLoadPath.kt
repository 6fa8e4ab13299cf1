package unnamed

import android.os.Build
import com.solvirel.app.reader0.BuildConfig
import com.solvirel.domain.entities.NavigationDestinations
import com.solvirel.external.epubviewer.EpubFontSize
import com.solvirel.external.epubviewer.EpubLineSpacing
import com.solvirel.external.epubviewer.EpubLocation
import com.solvirel.external.epubviewer.EpubResource
import com.solvirel.external.epubviewer.EpubScrollDirection
import com.solvirel.external.epubviewer.EpubTextAlignment
import com.solvirel.external.epubviewer.EpubTheme
import com.solvirel.external.epubviewer.EpubViewerDataController
import com.solvirel.external.epubviewer.EpubViewerLoadingState
import com.solvirel.external.epubviewer.EpubViewerStatus
import android.webkit.WebResourceResponse
import android.net.Uri
import java.io.ByteArrayInputStream
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The EPUB reader's load path (EpubReaderTask 29, launched when the reader resumes), the smallest that opens a title:
 * the document and its access token from the gateway, the toolbar's title, then the viewer driven through its loading
 * states as the first commit's EpubViewerLoadCoroutine does (UNINITIALIZED: the viewer page from the content server;
 * INITIALIZED: configured for the document; READY: the display settings, the reader shown in place of the loading
 * screen), and each page the viewer reports saved as the document's reading progress (EpubReaderCaseImpl's
 * saveLocalProgress) and shown in the bottom HUD (its model once the page has counted its pages, the page, and the
 * document's annotation count). It also starts the EPUB's download for the reader's cache, whose metadata worker reports the
 * table of contents: those chapters become the current document's (what the reader's contents list). The full path (EpubReaderCaseImpl, EpubViewerRepository, EpubViewerEventCollector: the
 * chapter files, annotations, failure dialogs) is kept out: reports14/h8.md.
 */
class EpubReaderLoadPath(private val viewModel: EpubReaderFragmentViewModel) : EpubViewerDataController.WebLoader {

    private val repository = AppContainer.component.repositoryProvider.get() as AccountRepository
    private val viewer = viewModel.epubViewerPresenter as EpubViewerDataController
    private val docId = viewModel.docId
    private var initialized = false
    private var configured = false
    private var prepared = false

    suspend fun run() {
        val document: Document3
        val token: AccessToken
        try {
            document = repository.loadEpubDocument(docId)
            viewModel.toolbarTitle.value = document.getString("title")
            token = try {
                repository.epubAccessToken(docId)
            } catch (e: ApiException) {
                // As the EPUB's metadata worker does, the stored copy (the token its download stored) stands in only
                // for a network error; any other failure, a refused token among them, closes the reader.
                document.accessToken.takeIf { e.error?.isNetworkError == true } ?: throw e
            }
        } catch (e: ApiException) {
            // EpubReaderCaseImpl's handleOpenError -> handleGeneralFailure: the reader closes (its "failed to load"
            // message, Link6.READER_FAILED_TO_LOAD, is in no file).
            Logger.logErrorReport(e, "CaseToViewEpubReaderImpl", "Error loading epub reader : $e")
            (AppContainer.component.navigatorSink.get() as Navigator).navigate(NavigationDestinations.ReturnBackUpSiteMap(null))
            return
        }
        // The document is the one the reader consumes now (EpubReaderCaseImpl: loadDocument, then currentDocumentFlow).
        repository.setCurrentDocument(document.toCurrentlyConsumingDocument())
        // A viewer left from another document starts over (EpubReaderCaseImpl: resetReaderInstance).
        viewer.resetViewerData()
        coroutineScope {
            // The EPUB's table of contents comes with its metadata, which the download workers fetch for the reader's
            // cache (EpubMetadataWorker) and report through the app's bridge: its chapters join the current document.
            launch(start = CoroutineStart.UNDISPATCHED) {
                (AppContainer.component.fontFileStoreProvider.get() as FontFileStoreImpl).events.filterIsInstance<EpubDocument>()
                    .filter { it.doc?.docId == docId }.collect { epub ->
                        repository.setCurrentDocument(document.toCurrentlyConsumingDocument(
                            epub.chapters.mapIndexed { index, chapter -> toDocumentProgress(chapter as TitledItem, index, document) }))
                    }
            }
            // The document's annotations (notes, bookmarks, highlights): their count is the HUD's (EpubReaderCaseImpl's
            // EpubContentData.annotationCount).
            launch(start = CoroutineStart.UNDISPATCHED) {
                repository.annotationsFlow(docId).collect { viewModel.annotationCountState.value = it.size }
            }
            DocumentDownloadManager.enqueueDocumentDownload(
                AppContainer.component.solvirelDownloadManagerProvider.get() as DocumentDownloadManager, docId, false, isLoadingForReader = true)
            @Suppress("UNCHECKED_CAST")
            (viewer.readerStatusFlow as Flow<EpubViewerStatus>).collect { status -> onStatus(document, token, status) }
        }
    }

    private suspend fun onStatus(document: Document3, token: AccessToken, status: EpubViewerStatus) {
        when (status.loadingState) {
            EpubViewerLoadingState.UNINITIALIZED -> if (!initialized) {
                Logger.logDebugWithTag("EpubViewerRepository", "Starting EpubViewer init for doc $docId")
                viewer.initViewer(ApiUtils.isDebugMode, ContentServer.buildUrl("/mobile_app_android.html", docId, false), this)
                initialized = true
            }
            EpubViewerLoadingState.INITIALIZED -> if (!configured) {
                Logger.logDebugWithTag("EpubViewerRepository", "Configuring Epub Reader")
                viewer.configureViewer(token.isPartialContent, document, BuildConfig.VERSION_NAME, BuildConfig.VERSION_CODE)
                configured = true
            }
            EpubViewerLoadingState.READY, EpubViewerLoadingState.DISPLAYED -> {
                if (!prepared) {
                    Logger.logDebugWithTag("EpubViewerRepository", "Readying epub reader")
                    val prefs = PreferenceStore.get("fontSizeStyleTheme_EPUB")
                    viewer.prepareViewerForDisplay(
                        epubFontNamed().toDynamicFont(),
                        if (prefs.getBoolean("fontJustified", true)) EpubTextAlignment.JUSTIFY else EpubTextAlignment.ALIGN_LEFT,
                        EpubLineSpacing.entries.firstOrNull { it.spacingName == prefs.getString("fontLineSpacing", null) } ?: EpubLineSpacing.DEFAULT,
                        if (PreferenceStore.get("readerUnity").getBoolean("scrollVertically", false)) EpubScrollDirection.VERTICAL else EpubScrollDirection.HORIZONTAL,
                        EpubFontSize(false, false, prefs.getFloat("fontScale", 1.0f)),
                        // The reader's stored theme of the mode (the one its display options show chosen).
                        EpubTheme.entries.first { it.themeIndex == (ThemeResolver(ThemeKey(ThemeContentType.EPUB, false, false), ThemeSettings()).resolve() as ReaderTheme).themeIndex },
                    )
                    // The reader instance is displayed (EpubReaderCaseImpl's displayReader): page jumps may go to it.
                    repository.stateHolder(ReaderStatusAction(ReaderStatusAction.DISPLAYED))
                    viewer.displayViewer(document.progress?.offset?.toInt())
                    repository.markDocumentOpened(docId)
                    prepared = true
                    viewModel.readyLive.value = false
                }
                // Once the page has counted its pages, the bottom HUD's model (its seek bar and search button): a full
                // book navigates all its pages, a preview as far as its preview chapters reach (their last reference
                // page). No file builds the preview's upsell (ReaderBottomHudUpsell: its CTA info is in no file).
                val pages = status.referencePagesCount
                val chapters = repository.currentDocumentFlow().first()?.chapters.orEmpty()
                val navigable = (if (token.isPartialContent) chapters.filter { it.isPreviewChapter }.mapNotNull { (it as? Text)?.referenceEnd }.maxOrNull() else null) ?: pages
                if (pages != null && navigable != null) {
                    viewModel.chapterData.value = ReaderBottomHudModel(pages, navigable, navigable.toDouble() / pages, null)
                }
                // The page the reader shows, as the HUD shows it: its chapter's title and the pages left in the
                // chapter (in a preview: in the preview); after a jump, the page jumped from (the jump-back history's).
                val page = status.currentPageZeroBased
                if (page != null) {
                    viewModel.bottomHudProgress.value = ImageRef(
                        page, status.pageJump?.referencePageFrom, status.loadingState == EpubViewerLoadingState.DISPLAYED,
                        chapters.getOrNull(status.currentChapterIndex ?: -1)?.title?.trim(),
                        if (token.isPartialContent) ReaderSelection.PREVIEW else ReaderSelection.CHAPTER,
                        if (token.isPartialContent && navigable != null) maxOf(0, navigable - 1 - page) else status.pagesLeftInChapter ?: 0,
                        status.pageJump?.let { ImageRef.PageState(it.offsetFrom.toDouble(), it.referencePageFrom) },
                    )
                }
                // The end-of-reading banner's model (chapterLive; the first commit's book page events for ReaderStateCollector
                // 1 come from a case in no file): shown to a subscriber at the end of the content, as CaseToViewEndOfReading
                // shows it (its kept-out StateFlowEmitter 8); a standalone title's banner, as this path knows no series.
                viewModel.chapterLive.value = if (status.isAtEndOfContent && repository.isSubscriber()) FreeContentState(ContentType3.BOOK) else null
                saveProgress(status)
            }
        }
    }

    /** The page the viewer shows, saved as the document's reading progress when it moved. */
    private suspend fun saveProgress(status: EpubViewerStatus) {
        repository.updateCurrentPage(status.currentPageZeroBased)
        val offset = status.visibleStartPageCharOffset ?: return
        repository.updateCurrentLocation(EpubLocation.CharacterOffset(offset))
        val pages = status.referencePagesCount
        val percentage = if (pages != null && pages > 0) (status.currentPageZeroBased ?: 0) * 100.0 / pages else 0.0
        Logger.logDebugWithTag("CaseToViewEpubReaderImpl", "Saving progress locally for document $docId - char offset $offset")
        repository.saveProgress(
            TrackedReadingProgress(docId, true, Build.MODEL, repository.currentTimestamp(), offset.toDouble(), PositionUnit.CHARACTER, percentage),
            false,
        )
    }

    /** The viewer's requests to the content server, answered by it (EpubViewerRepository.getResource). */
    override fun getResource(url: String): EpubResource {
        val uri = Uri.parse(url)
        if ("127.0.0.1" != uri.host) {
            return EpubResource(url, null)
        }
        val servedContent = ContentServer.handleRequest(uri.path)
        if (servedContent.responseKind == 0 && servedContent.inputStream == null) {
            servedContent.inputStream = ByteArrayInputStream(servedContent.body.toByteArray(Charsets.UTF_8))
        }
        return EpubResource(url, WebResourceResponse(servedContent.mimeType, "UTF-8", servedContent.inputStream))
    }
}

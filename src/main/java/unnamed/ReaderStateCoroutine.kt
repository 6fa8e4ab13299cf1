@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import com.solvirel.app.reader0.R
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.flow.Flow

/**
 * Suspend lambda shared by many call sites; [switchId] selects which body runs.
 */
class ReaderStateCoroutine : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Selects the body in both create and invokeSuspend; the two when blocks must stay in step for
     * every id.
     */
    val switchId: Int
    val input: Any?
    var state: Any? = null

    /**
     * Leaves state null; for the ids that use this form, create fills state with the coroutine's
     * first argument.
     */
    constructor(o: Any?, bq: Continuation<*>?, i1: Int) : super(2, bq as Continuation<Any?>?) {
        switchId = i1
        input = o
    }

    /**
     * Carries a captured state value; create copies both state and input into each new instance
     * for these ids.
     */
    constructor(o: Any?, o1: Any?, bq: Continuation<*>?, i1: Int) : super(2, bq as Continuation<Any?>?) {
        switchId = i1
        state = o
        input = o1
    }

    /**
     * Used only for id 23: state is the download manager and input is the download URL.
     */
    constructor(tne1: DocumentDownloadManager, s: String, bq: Continuation<*>?) : super(2, bq as Continuation<Any?>?) {
        switchId = 23
        val dictionary = DownloadType.dictionary
        state = tne1
        input = s
    }

    /**
     * Each call builds a fresh instance through create, so the state set for one call is not
     * shared with another.
     */
    public override operator fun invoke(o: Any?, o1: Any?): Any? {
        if (switchId == 10) {
            (this.create(o, o1 as Continuation<*>) as ReaderStateCoroutine).invokeSuspend(Result.success(Unit))
            throw NullPointerException()
        }
        return (this.create(o, o1 as Continuation<*>) as ReaderStateCoroutine).invokeSuspend(Result.success(Unit))
    }

    /**
     * Returns the dictionary state taken from downloadStates right after enqueueing, not the final
     * result of the download.
     */
    private fun downloadDictionary(resumeValue: Any?): Any? {
        val url = input as String
        val manager = this.state as DocumentDownloadManager
        val application = manager.application
        val safeCacheDir = getStorageDir(application)
        val downloadType = DownloadType.dictionary
        val dictionaryDir = File(safeCacheDir, "/dictionary/")
        val dictionaryFile = File(dictionaryDir, "en_US.db")
        // An existing file is deleted and the state reset to NotDownloaded before any new request,
        // so a partial or old dictionary is not reported as present.
        if (dictionaryFile.exists()) {
            Logger.info("ScribdDownloadManagerV2", "Deleting existing file before downloading " + downloadType)
            dictionaryFile.delete()
            manager.setDictionaryState(NotDownloadedState.INSTANCE)
        }
        val parentDir = dictionaryFile.parentFile
        if (parentDir != null) {
            parentDir.mkdirs()
        }
        Logger.info("ScribdDownloadManagerV2", "Downloading from " + url + " to /dictionary/en_US.db")
        val request = DownloadManager.Request(Uri.parse(url))
        // Downloads are not allowed while roaming.
        request.setAllowedOverRoaming(false)
        request.setTitle(application.getString(R.string.reader_dictionary_download_title))
        request.setDestinationInExternalFilesDir(application, null, "/dictionary/en_US.db")
        val downloadId = manager.systemDownloadManager.enqueue(request)
        manager.setDictionaryState(InProgressState(0))
        manager.preferences.preferences.edit().putLong("dictionary_download_id", downloadId).apply()
        val progressListener = GenericRoleHandler(manager)
        manager.progressListener = progressListener
        val poller = DownloadProgressPoller(downloadId, progressListener)
        poller.downloadManager = application.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager?
        poller.start()
        return DocumentDownloadManager.getOrCreateDictionaryState(manager.downloadStates)
    }

    /**
     * Id 6 (ModuleListSuspendAction kind 0): state is what a module-list screen's case gave (a flow
     * of the page's states); each state it emits is shown on the screen (input, a BaseScreen): a
     * loaded page becomes the screen's modules and LOADED (EMPTY without modules), a failure
     * CONNECTION_ERROR for a network failure and OTHER_ERROR otherwise. Runs in the caller's
     * coroutine: when the flow suspends, the caller (FollowState.execute) resumes once it ends.
     */
    private fun showModulePage(resumeValue: Any?): Any? {
        val viewModel = input as BaseScreen
        val states = this.state as Flow<*>
        val collect: suspend () -> Unit = {
            states.collect { page ->
                when (page) {
                    is ModuleState -> {
                        viewModel.currentModules = page.moduleList
                        viewModel.loadState.value =
                            if (page.moduleList.getItems().isEmpty()) ScreenLoadState.EMPTY else ScreenLoadState.LOADED
                    }
                    is ModuleLoadFailure -> viewModel.loadState.value =
                        if (page.error?.isNetworkError == true) ScreenLoadState.CONNECTION_ERROR else ScreenLoadState.OTHER_ERROR
                }
            }
        }
        @Suppress("UNCHECKED_CAST")
        return collect.startCoroutineUninterceptedOrReturn(completion as Continuation<Unit>)
    }

    private fun updatePageContent(resumeValue: Any?): Any? {
        val viewModel = input as ScreenViewModel
        val loadResult = this.state
        if (loadResult is SearchResultsLoaded) {
            val content = loadResult.data
            // All five sections and the holder get the same content instance.
            viewModel.titleState.state = content
            viewModel.authorState.state = content
            viewModel.coverState.state = content
            viewModel.descriptionState.state = content
            viewModel.ratingState.state = content
            viewModel.pageState.content = content
            // The page's holder: its items are the modules the results list shows.
            viewModel.currentModules = content
            // Tracking is launched only while the initial load is still unhandled, and only for
            // TrackedPageContent (the search page, SearchModuleList, which carries the search session).
            if (!viewModel.isViewStartLogged) {
                val trackedContent = if (content is SearchModuleList) content else null
                if (trackedContent != null) {
                    CoroutineLauncher.launch(
                        ViewModelScopes.getViewModelScope(viewModel), null, null,
                        LaunchedSuspendBlock(trackedContent, viewModel, null, 7), 3
                    )
                }
            }
            // isFinished (hasContent) is only ever set to true here, so a later empty result does not reset it.
            if (!content.getItems().isEmpty()) {
                viewModel.isFinished = true
            }
        } else if (loadResult !is SearchIdle && loadResult !is LoadResultLoading && loadResult !is SearchFailed) {
            ErrorReporter.noWhenBranchMatched()
            return null
        }
        return Unit
    }

    /**
     * Ids 0, 3, 5, 7, 11, 16, 17, 18, 22 and 24 to 26, and 28, copy the captured state; the others
     * store the argument value as state. Any id not listed, including ids above 29, becomes 29.
     */
    public override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        when (this.switchId) {
            23 -> {
                val manager = this.state as DocumentDownloadManager
                val dictionary = DownloadType.dictionary
                return ReaderStateCoroutine(manager, this.input as String, completion)
            }
            6 -> return ReaderStateCoroutine(this.input, completion, 6).also { it.state = value }
            27 -> return ReaderStateCoroutine(this.input, completion, 27).also { it.state = value }
            else -> return ReaderStateCoroutine(this.input, completion, 29).also { it.state = value }
        }
    }

    public override fun invokeSuspend(resumeResult: Result<Any?>): Any? {
        // The raw resume value (a value or a failure), as the bodies below check and pass it on.
        val resumeValue: Any? = resumeResult.value
        when (this.switchId) {
            6 -> return this.showModulePage(resumeValue)
            23 -> return this.downloadDictionary(resumeValue)
            27 -> return this.updatePageContent(resumeValue)
            // The ids no file builds (and the first commit's id-6 body, LibraryListViewModel's empty state,
            // whose class is in no file) are kept in ReaderStateCoroutineUnbuiltCases, and
            // id 18 (Room's QueryInterceptorStatement query callback, built only by the library copy
            // BufferedFieldWriter) in ReaderStateCoroutineLibraryCases; any other id
            // reports unreachable code.
            else -> {
                ErrorReporter.unreachable()
                return null
            }
        }
    }
}

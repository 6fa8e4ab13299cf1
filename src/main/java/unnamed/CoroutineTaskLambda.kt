package unnamed


import com.solvirel.api.ApiClient
import com.solvirel.api.ApiResult
import com.solvirel.api.ApiRequests
import com.solvirel.api.models.Document
import com.solvirel.app.bookpage.BookPageFragment
import com.solvirel.domain.entities.NavigationDestinations
import com.solvirel.presentationia.dialogs.reporting.BlockUserConfirmationDialogPresenter
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * One class stands in for many suspend tasks. caseIndex picks the task, and target, owner, number
 * and itemId mean different things in each case. Each cast throws ClassCastException if the fields
 * don't match the chosen case. The former else case (sendEventChip) is in CoroutineTaskLambdaUnbuiltCases.
 */
class CoroutineTaskLambda(
    private val caseIndex: Int,
    var target: Any? = null,
    var number: Int = 0,
    var itemId: Int = 0,
    var owner: Any? = null,
) : Function2<Any?, Any?, Any?> {

    // The forms the Java callers use; the continuation slot is the rendered lambda's completion
    // and stays unused (a fresh task is started for each launch).
    constructor(target: Any?, owner: Any?, itemId: Int, completion: Continuation<*>?, caseIndex: Int) :
        this(caseIndex, target = target, itemId = itemId, owner = owner)

    constructor(target: Any?, itemId: Int, owner: Any?, completion: Continuation<*>?, caseIndex: Int) :
        this(caseIndex, target = target, itemId = itemId, owner = owner)

    /** The review vote (case 13): the rating and the view model. */
    constructor(itemId: Int, completion: Continuation<*>?, owner: Any?) :
        this(13, itemId = itemId, owner = owner)

    /**
     * Lets launch/withContext run the task as a suspend block: [receiver] is the coroutine scope
     * (or the collected value) and [continuation] the caller's continuation.
     */
    override fun invoke(receiver: Any?, continuation: Any?): Any? {
        val block: suspend (Any?) -> Any? = { runCase(it) }
        @Suppress("UNCHECKED_CAST")
        return block.startCoroutineUninterceptedOrReturn(receiver, continuation as Continuation<Any?>)
    }

    // The receiver is the coroutine scope or the emitted state, depending on the case
    suspend fun runCase(receiver: Any? = null): Any? = when (caseIndex) {
        1  -> userDocuments(
            contentKey = target as String,
            userId = number,
            page = itemId,
        )

        2  -> shareText(
            text = target as String?,
            instances = owner as ArticleShareViewModel,
            id = itemId,
        )

        // Kind 5 (the playable token refresh, built only by EventCollector, which no file builds)
        // stands word for word in CoroutineTaskLambdaUnbuiltCases.

        6  -> confirmBlockUser(
            presenter = owner as BlockUserConfirmationDialogPresenter,
        )

        7  -> openBookPageIfReady(
            fragment = target as BookPageFragment,
            doc = owner as Document,
            docId = itemId,
        )

        13 -> saveReviewOrVote(
            viewModel = owner as ItemViewModel,
            rating = itemId,
        )

        // Kind 14 (the EPUB font loader, built only by the kept-out DispatchingFunctionUnbuiltCases)
        // stands word for word in CoroutineTaskLambdaUnbuiltCases.

        17 -> openQuickViewBook(
            viewModel = target as QuickViewViewModel,
            docId = itemId,
            contentKey = owner as String,
        )

        // Case 20 (Compose tab-indicator animation, built only by PairedMeasurePolicy) is in CoroutineTaskLambdaLibraryTwin.

        // The else case (sendEventChip, built only by the kept-out MultiCallbackUnbuiltCases with kind
        // 22) stands word for word in CoroutineTaskLambdaUnbuiltCases.
        else -> ErrorReporter.unreachable()
    }

    private suspend fun userDocuments(contentKey: String, userId: Int, page: Int): Any? {
        val response = ApiClient.get(ApiRequests.UserDocuments.create(contentKey, userId, page)).execute()
        return dataOrThrow(response, "User Documents Get")
    }

    /**
     * The answer's data, or, for a failed request, a logged warning and an ApiException with the
     * failure (as ApiRepositoryImpl.handleResult, which the same calls go through there).
     */
    private fun <T> dataOrThrow(result: ApiResult<T>, label: String): T {
        if (!result.isSuccess) {
            Logger.warn("API request did not succeed. $label")
            throw ApiException(result.failure)
        }
        return result.data
    }

    /**
     * A null text shares the whole document; otherwise only the quoted text is shared. Failures in
     * either path are only logged.
     */
    private suspend fun shareText(text: String?, instances: ArticleShareViewModel, id: Int) {
        if (text == null) {
            // The document is shared by its id, with no share source to track.
            when (instances.shareDocCase.handleRequest(ShareDocumentById(id, null, null))) {
                ShareResult.FAILURE -> instances.dLogger.logError(null, "ArticleViewModel", "Failed to share document $id")
                ShareResult.SUCCESS -> Unit
            }
            return
        }
        when (instances.shareQuoteCase.handleRequest(id, text)) {
            ShareQuoteFailure -> instances.dLogger.logError(
                null,
                "ArticleViewModel",
                "Failed to share text \"$text\" from document $id",
            )
            ShareQuoteSuccess -> Unit
        }
    }

    private suspend fun confirmBlockUser(presenter: BlockUserConfirmationDialogPresenter) {
        val arguments = presenter.arguments
        if (arguments == null) {
            presenter.logger.logError(null, "BlockUserConfirmationDialogPresenter", "No ID to block argument provided")
            return
        }
        val userIdToBlock = arguments.getInt("user_id_to_block")
        when (UseCaseRunner.execute(presenter.caseToBlockUser, BlockUserFromDialog(userIdToBlock))) {
            // UserIdEvent (the blocked user) is posted only on success; a failure is silent here.
            BlockUserResult.SUCCESS -> org.greenrobot.eventbus.EventBus.getDefault().post(UserIdEvent(userIdToBlock))
            BlockUserResult.FAILURE -> Unit
        }
    }

    private suspend fun openBookPageIfReady(fragment: BookPageFragment, doc: Document, docId: Int) {
        val savedDocument = withContext(fragment.dbDispatcher, LoadSavedDocumentTask(doc, null, 10))
        // Text needs reader type, restrictions and a saved copy. Audio needs reader type and a
        // saved copy whose provider is PROVIDER_SOLVIREL; a null saved document makes both checks
        // false.
        val canOpenText = !doc.isAudioBook && doc.readerType != null && doc.restrictions != null && savedDocument != null
        val canOpenAudio = doc.isAudioBook && doc.readerType != null &&
            savedDocument?.audiobook?.provider == AudiobookData.PROVIDER_SOLVIREL
        // When neither check passes, the fragment is driven by BookPageLoadCallback after the
        // request completes.
        if (!canOpenText && !canOpenAudio) {
            // Nothing usable stored locally, so load the document from the server first
            // The full document info (FullDocumentInfo, the book page's document request) goes
            // to DocumentFetchCallback type 2, the book page's load callback.
            val call = ApiClient.get(ApiRequests.FullDocumentInfo.create(doc.serverId))
            call.enqueue(DocumentFetchCallback(docId, 2, fragment))
        } else {
            BookPageFragment.openDocumentForReading(fragment, DocumentUtils.toDocument(savedDocument)!!, docId)
        }
    }

    private suspend fun saveReviewOrVote(viewModel: ItemViewModel, rating: Int) {
        // The request is AudioPlayerSink's SaveReviewRequest for the header's
        // document, a star rating without text. Whether it updates an existing review or creates
        // one the case decides itself (it looks the user's review up), so no review id is passed.
        val vote = UserReview(viewModel.currentId, rating, null)
        val request = SaveDocumentReview(viewModel.currentId, vote, null)
        UseCaseRunner.execute(viewModel.caseToSaveReviewOrVote, request)
    }

    private suspend fun openQuickViewBook(viewModel: QuickViewViewModel, docId: Int, contentKey: String) {
        // The quick view is closed and the tap tracked before either navigation path runs.
        QuickViewViewModel.closeQuickView(viewModel)
        QuickViewViewModel.trackEvent(viewModel, "CONTENT_QUICK_VIEW_OPEN_BOOK_PAGE_TAPPED")
        if (viewModel.openInRemoteBookPage) {
            val destination = NavigationDestinations.BookPage(referrer = "crosslink_quickview", docId = docId, pageNumber = -1, isDirectReading = viewModel.directReading, isFromReader = false)
            UseCaseRunner.execute(viewModel.navigateRemoteCase, InputKey(destination, NavigationTarget3.QUICKVIEW))
        } else {
            // Opened in this app through the quick view's own navigator, as its book-page variant
            // (QuickViewContinuation 9) does; BookPage carries no content key.
            val destination = NavigationDestinations.BookPage(referrer = "crosslink_quickview", docId = docId, pageNumber = -1, isDirectReading = viewModel.directReading, isFromReader = false)
            UseCaseRunner.execute(viewModel.navigator, InputKey(destination, NavigationTarget3.QUICKVIEW))
        }
    }
}

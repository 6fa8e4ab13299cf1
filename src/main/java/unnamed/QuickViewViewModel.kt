package unnamed

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solvirel.domain.entities.NavigationDestinations
import kotlinx.coroutines.launch
import kotlin.properties.Delegates

/**
 * The quick view drawer's state (QuickViewFragment). Each LiveData below is observed by the
 * fragment through QuickViewObserver, under the mode noted beside it; the value types are the ones
 * that observer's branch casts to. The document shown (docId, pageViewId, analyticsId, as the
 * QuickViewDrawer destination carries them) is set by the code that opens the drawer: the tree
 * holds no argument keys for it, so it is not read from [savedStateHandle].
 *
 * The use cases are run with UseCaseRunner, as the callers (QuickViewContinuation, SuspendWorkLambda,
 * CoroutineTaskLambda) run them. Five runners no built file reads (tracker, imageLoader, logger,
 * followCase, unfollowCase: the unbuilt quick view cases' audio sample, screen view and follow) stand
 * in the kept-out QuickViewViewModelUnplaced.kt.
 */
class QuickViewViewModel(
    val savedStateHandle: SavedStateHandle,
    val resources: Resources,
    /** Sends analytics events ([AnalyticsEvent]). */
    val analyticsSender: UseCaseRunner,
    /** Records the document-restrictions "learn more" view (RestrictionsContext.QUICK_VIEW). */
    val documentRepository: UseCaseRunner,
    /** Opens a destination (InputKey with a BookPage; QuickViewContinuation variant 9). */
    val navigator: UseCaseRunner,
    /** Opens a destination remotely (InputKey; CoroutineTaskLambda case 17). */
    val navigateRemoteCase: UseCaseRunner,
    /** The case run with no request (QuickViewContinuation variant 11); closeQuickView runs it. */
    val dispatcher: UseCaseRunner,
    /**
     * Sends the user's feedback on the document (CaseToSendDocumentFeedback, AudioPlayerSink3's
     * sendDocumentFeedback: marks it finished or unfinished, shows the confirmation, tracks the
     * choice) with a DocumentFeedbackInput.
     */
    val feedbackCase: UseCaseRunner,
) : ViewModel() {

    var docId: Int by Delegates.notNull()
    lateinit var pageViewId: String
    lateinit var analyticsId: String

    /** True when the book page is opened through the remote navigation case. */
    var openInRemoteBookPage: Boolean = false

    /** True when the book page goes on to the reader or player at once (the primary button's read / listen). */
    var directReading: Boolean = false

    /** Toast messages (mode 4); SuspendWorkLambda's follow results post here. */
    val titleState = MutableLiveData<String>()
    val titleLiveData: LiveData<String> get() = titleState

    val loadingLiveData = MutableLiveData<String>()             // 9: caption
    val errorLiveData = MutableLiveData<String>()               // 10: author prefix
    val contentLiveData = MutableLiveData<List<AuthorItem>>()   // 11: authors
    val progressLiveData = MutableLiveData<List<AuthorItem>>()  // 12: narrators
    val offlineLiveData = MutableLiveData<ThumbnailKey?>()      // 13: thumbnail
    val retryLiveData = MutableLiveData<ItemCounter?>()         // 14: rating / thumbs counter
    val actionsFlow = MutableLiveData<DocumentMetadata>()       // 15: metadata line
    val bookmarkLiveData = MutableLiveData<List<Interest2>>()   // 16: interests carousel
    val shareLiveData = MutableLiveData<String>()               // 17: subtitle
    val downloadFlow = MutableLiveData<List<Any>>()             // 0: the two CTA buttons' states
    val relatedLiveData = MutableLiveData<CharSequence?>()      // 1: badge text
    val readLiveData = MutableLiveData<QuickViewBadges?>()      // 2: loading placeholders
    val saveLiveData = MutableLiveData<DocumentRestrictionsModel?>() // 3: document restrictions
    val feedbackEnabledState = MutableLiveData<Boolean>()       // 5: feedback menu shown
    val feedbackLiveData = MutableLiveData<Boolean>()           // 6: feedback tooltip shown
    val publisherLiveData = MutableLiveData<Int>()              // 7: content background
    val similarLiveData = MutableLiveData<DocumentBadge?>()     // 8: header badge

    /** The description text; a tap on it runs onLearnMoreClicked when it holds "learn more". */
    val description = MutableLiveData<String?>()

    /**
     * Whether the user marked the document finished (the feedback menu offers the opposite
     * mark-as item); null until it is known, when the menu offers neither.
     */
    val readingState = MutableLiveData<ReadingState?>()

    /**
     * Loads the drawer's document ([docId], set by the opener) from the document repository and
     * shows it: its title as the caption (mode 9), its authors (mode 11) and its description
     * (mode 17), and its two call-to-action buttons (mode 0): "Listen now" for an audiobook, else
     * "Read now", then "Save"; the loading placeholders (mode 2) go.
     */
    fun loadDocument() {
        viewModelScope.launch {
            val document = (AppContainer.component.documentRepositoryProvider.get() as DocumentRepository).getDocument(docId, false)
            loadingLiveData.value = document.title.orEmpty()
            contentLiveData.value = document.authors.orEmpty().map { AuthorItem(it.getNameOrUsername(), false) }
            shareLiveData.value = document.description.orEmpty()
            val read = resources.getString(if (document.isAudioBook) com.solvirel.app.reader0.R.string.listen_now else com.solvirel.app.reader0.R.string.read_now)
            val save = resources.getString(com.solvirel.app.reader0.R.string.Save)
            downloadFlow.value = listOf(ActionState(read, read, -1), ActionState(save, save, -1))
            readLiveData.value = null
        }
    }

    /** Sends the untimed event [eventName] with no parameters (as the audio-sample events go). */
    suspend fun trackEvent(eventName: String) {
        UseCaseRunner.execute(analyticsSender, AnalyticsEvent(eventName, false, 0L, null, emptyMap<String, String>()))
    }

    /**
     * Opens the document's book page from the quick view, [source] naming the tapped view
     * ("title", "thumbnail", "ratings", "view_all_details_button"): CoroutineTaskLambda case 17
     * closes the drawer, tracks the tap and navigates.
     */
    fun openReader(source: String) {
        // Not in this model's scope: the drawer closes first, which clears the model (and its scope) before the
        // book page opens.
        kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Main).launch {
            CoroutineTaskLambda(17, target = this@QuickViewViewModel, itemId = docId, owner = source).runCase()
        }
    }

    /** The document menu was opened: QuickViewContinuation variant 8 sends its event. */
    suspend fun onMenuOpened() {
        resumeQuickView(8)
    }

    /** The feedback menu's items (QuickViewMenuListener): QuickViewContinuation variants 6, 3, 4, 5. */
    suspend fun onMoreLikeThisClicked() {
        resumeQuickView(6)
    }

    suspend fun onDontShowAgainClicked() {
        resumeQuickView(3)
    }

    suspend fun onMarkAsFinishedClicked() {
        resumeQuickView(4)
    }

    suspend fun onMarkAsUnfinishedClicked() {
        resumeQuickView(5)
    }

    /** The "learn more" in the description was tapped: variant 2 records the restrictions' learn-more view. */
    suspend fun onLearnMoreClicked() {
        resumeQuickView(2)
    }

    /** The cover image was tapped (QuickViewClickListener 4): the primary call to action, downloadFlow's first state. */
    suspend fun onPrimaryActionClicked() {
        (downloadFlow.value?.getOrNull(0) as ActionState?)?.let { handleAction(it) }
    }

    /** The restrictions' secondary link was tapped (QuickViewClickListener 6): downloadFlow's second state. */
    suspend fun onSecondaryActionClicked() {
        (downloadFlow.value?.getOrNull(1) as ActionState?)?.let { handleAction(it) }
    }

    /**
     * A call-to-action button was tapped (QuickViewClickListener2 with downloadFlow's state): the
     * primary one (read / listen) opens the document's book page straight into the reader or player,
     * the secondary one saves the document to the library.
     */
    fun handleAction(action: ActionState) {
        if (downloadFlow.value?.indexOf(action) == 0) {
            directReading = true
            openReader("primary_button")
        } else {
            viewModelScope.launch { AppContainer.component.documentActionCase().run(AddByIdRequest(docId, FeedModuleType.quickview)) }
        }
    }

    /** The feedback menu's "report an issue" (QuickViewMenuListener): closes the drawer and opens Contact us. */
    suspend fun onReportIssueClicked() {
        closeQuickView(this)
        UseCaseRunner.execute(navigator, InputKey(NavigationDestinations.ContactUs, NavigationTarget3.QUICKVIEW))
    }

    /** Sends [feedback] on document [docId] from the quick view through [feedbackCase]. */
    suspend fun logEvent(docId: Int, feedback: FeedbackType, pageViewId: String, analyticsId: String) {
        SuspendCaller.callSuspend(feedbackCase, DocumentFeedbackInput(docId, feedback, pageViewId, analyticsId, CarouselMode.QUICKVIEW))
    }

    companion object {
        /**
         * Closes the drawer (CoroutineTaskLambda, before opening the book page) by running [dispatcher],
         * the one case the quick view runs without a request (taken to be the close; no other fits).
         */
        @JvmStatic
        suspend fun closeQuickView(viewModel: QuickViewViewModel) {
            UseCaseRunner.execute(viewModel.dispatcher, Unit)
        }

        @JvmStatic
        suspend fun trackEvent(viewModel: QuickViewViewModel, eventName: String) {
            viewModel.trackEvent(eventName)
        }
    }
}

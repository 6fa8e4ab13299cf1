/*
 * Screen state for a document reader. The constructor takes its repositories, trackers and player
 * from the app-wide component, reads the document id and referrer from the launch bundle, gives
 * each observable a start value, and then launches a startup coroutine. The paired public
 * observables (title, message, offer and so on) are the same objects as their Source fields, so a
 * value posted to a Source is what observers of the public name see. The exception is
 * analyticsSession, which is a read-only view over uiStateSource. refresh and submit both hand
 * work to ReaderTask coroutines. toUpsellPrompt turns a page-stream load status into the prompt to
 * show, or null when no case matches.
 */
package unnamed

import androidx.lifecycle.viewModelScope

import android.content.res.Resources
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import com.solvirel.app.reader0.R

class DocumentReaderViewModel(bundle: Bundle) : BaseViewModel() {
    @JvmField
    var isLoadingState: Boolean = false

    @JvmField
    var readerSession: ReaderSession? = null

    @JvmField
    val bookRepository: DocumentRepository

    @JvmField
    val analytics: NavigatorRepository

    @JvmField
    val documentRepository: DocumentRepository

    @JvmField
    val documentState: Writer3

    @JvmField
    val pageLoader: PageLoader

    @JvmField
    val navigator: CancelSubscriptionFlow

    @JvmField
    val tocRepository: TocRepository

    @JvmField
    val entitlements: EntitlementRepository

    @JvmField
    val readingHistory: EntitlementRepository

    @JvmField
    val upsellManager: UpsellManager

    @JvmField
    val progressStore: ProgressStore

    @JvmField
    val settingsProvider: SettingsProvider

    @JvmField
    val preferences: UserPreferences

    @JvmField
    val connectivity: SettingsProvider

    lateinit var timeUtilWrapper: TimeUtilWrapper

    lateinit var resources: Resources

    @JvmField
    val audioPlayer: AudioPlayerController

    @JvmField
    val appConfig: EntitlementRepository

    @JvmField
    val schedulers: DocumentRepository

    @JvmField
    val sessionTracker: SessionTracker

    @JvmField
    val searchTracker: SettingsProvider

    @JvmField
    val clickTracker: NavigatorRepository

    @JvmField
    val readerSettings: SettingsProvider

    @JvmField
    val isRefreshing: ObservableValue

    @JvmField
    var pendingSession: LibraryDocumentStore

    @JvmField
    val isDismissed: ObservableValue

    @JvmField
    val uiStateSource: ObservableValue

    @JvmField
    val analyticsSession: ReadOnlyValue

    @JvmField
    val titleSource: ObservableValue

    @JvmField
    val title: ObservableValue

    @JvmField
    val isPurchasingSource: ObservableValue

    @JvmField
    val isPurchasing: ObservableValue

    @JvmField
    val messageSource: ObservableValue

    @JvmField
    val message: ObservableValue

    @JvmField
    val offerSource: ObservableValue

    @JvmField
    val offer: ObservableValue

    @JvmField
    val selectionSource: ObservableValue

    @JvmField
    val selection: ObservableValue

    @JvmField
    val itemsSource: ObservableValue

    @JvmField
    val items: ObservableValue

    @JvmField
    val docId: Int

    @JvmField
    val isFromSearch: Boolean

    @JvmField
    var activeSession: LibraryDocumentStore

    @JvmField
    val navigationSource: ObservableValue

    @JvmField
    val navigation: ObservableValue

    @JvmField
    val retryTrigger: EventFlow

    @JvmField
    val eventBus: EventQueue

    /**
     * Collaborators are set up first. Most come straight from the component, but bookRepository,
     * navigator, upsellManager, sessionTracker, searchTracker and clickTracker are built here from
     * the component's provider gets.
     */
    init {
        val appComponent = AppContainer.component
        bookRepository = DocumentRepository(
            appComponent.apiServiceProvider.get(),
            appComponent.accountManagerProvider.get(),
            appComponent.remoteConfig(),
            appComponent.audioPlayerProvider.get()
        )
        analytics = appComponent.navigatorRepository()
        documentRepository = appComponent.documentRepository()
        val stateAccountManager = appComponent.accountManagerProvider.get()
        // Writer3 is built empty and is then given the account manager captured on the line above.
        documentState = Writer3().apply { this.accountManager = stateAccountManager }
        pageLoader = appComponent.pageLoader()
        navigator = CancelSubscriptionFlow(
            appComponent.apiServiceProvider.get(),
            appComponent.accountManagerProvider.get(),
            appComponent.remoteConfig(),
            appComponent.audioPlayerProvider.get()
        )
        tocRepository = appComponent.tocRepository()
        entitlements = appComponent.entitlementRepository()
        readingHistory = appComponent.readingHistoryRepository()
        upsellManager = UpsellManager(
            appComponent.apiServiceProvider.get(),
            appComponent.analyticsClientProvider.get(),
            appComponent.audioPlayerProvider.get()
        )
        progressStore = appComponent.progressStore()
        settingsProvider = appComponent.settingsProvider()
        preferences = appComponent.userPreferences()
        connectivity = appComponent.connectivitySettings()
        timeUtilWrapper = TimeUtilWrapper(15)
        val appModule = appComponent.appModule
        resources = AppModuleProviders.provideResources(appModule)
        audioPlayer = appComponent.audioPlayerProvider.get()
        appConfig = appComponent.appConfigRepository()
        schedulers = appComponent.readerDocumentRepository()
        sessionTracker = SessionTracker(
            appComponent.apiServiceProvider.get(),
            appComponent.accountManagerProvider.get(),
            appComponent.analyticsClientProvider.get(),
            appComponent.sessionManager(),
            appComponent.purchaseRepository(),
            appComponent.preferencesStore(),
            appComponent.readerDocumentRepository(),
            AppModuleProviders.provideCoroutineContext(appModule),
            appComponent.audioPlayerProvider.get()
        )
        searchTracker = SettingsProvider(
            appComponent.sessionManager(),
            appComponent.preferencesStore(),
            appComponent.audioPlayerProvider.get()
        )
        clickTracker = NavigatorRepository(
            appComponent.analyticsClientProvider.get(),
            appComponent.audioPlayerProvider.get(),
            20
        )
        readerSettings = appComponent.readerSettingsProvider()
        isRefreshing = ObservableValue(false)
        pendingSession = LibraryDocumentStores.empty()
        isDismissed = ObservableValue(false)
        uiStateSource = ObservableValue()
        // uiStateSource is exposed through ObservableValues.readOnly and is not shared as the same
        // object, unlike the public/Source pairs below.
        analyticsSession = ObservableValues.readOnly(uiStateSource)
        titleSource = ObservableValue()
        // From here on, each public field is an alias of its Source object, not a separate value.
        title = titleSource
        isPurchasingSource = ObservableValue(false)
        isPurchasing = isPurchasingSource
        messageSource = ObservableValue()
        message = messageSource
        offerSource = ObservableValue()
        offer = offerSource
        // selection starts as null and items starts as EmptyItems, so observers get a value before
        // any load finishes.
        selectionSource = ObservableValue(null)
        selection = selectionSource
        itemsSource = ObservableValue(EmptyItems)
        items = itemsSource
        // When the bundle has no doc_id, docId falls back to -1.
        docId = bundle.getInt("doc_id", -1)
        val referrer = bundle.getString("referrer") ?: ""
        // Only these two prefixes count as coming from search. For example, "search_results" and
        // "recs_in_search_home" set isFromSearch, while "recs_home" leaves it false.
        isFromSearch = referrer.startsWith("search_") || referrer.startsWith("recs_in_search_")
        activeSession = LibraryDocumentStores.empty()
        navigationSource = ObservableValue()
        navigation = navigationSource
        // The startup coroutine runs in viewModelScope and is given this view model, so it can
        // read and post to the fields assigned above.
        CoroutineLauncher.launch(this.viewModelScope, null, null, DocumentReaderStartup(0, this, null), 3)
        retryTrigger = EventFlows.create(null)
        eventBus = EventQueue()
    }

    /**
     * Unlike submit, this goes through CoroutineLauncher2, passes the view model itself as the
     * first argument, and uses a ReaderTask that carries no params or action.
     */
    fun refresh() {
        CoroutineLauncher2.launch(this, null, null, null, null, null, ReaderTask(this, null, 19), 31)
    }

    fun submit(params: List<*>, action: ReaderAction) {
        // The caller's params list and action go straight into a ReaderTask launched in
        // viewModelScope.
        CoroutineLauncher.launch(this.viewModelScope, null, null, ReaderTask(this, params, action, null, 22), 3)
    }

    /** Underlines the "learn more" part of [title] when it is present. */
    fun underlineLearnMore(title: String): CharSequence {
        // The link text is looked up on every call from the resources assigned in init. Only its
        // first occurrence in title is used.
        val linkUpsellText = resources.getString(R.string.learn_more)
        val index = title.indexOf(linkUpsellText)
        return if (index >= 0) {
            SpannableString(title).apply {
                // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. For a 10-character link text found at
                // index 12, the underline covers 12 up to 22, end exclusive.
                setSpan(UnderlineSpan(), index, index + linkUpsellText.length, 33)
            }
        } else {
            // When there is no match, the original String is returned without any span.
            title
        }
    }

    companion object {
        /**
         * A status that carries a reason is mapped by the reason's class. The bare statuses
         * pending, cancelled and finished are matched by equality with the shared LoadStatuses
         * instances. Anything else is reported through ErrorReporter and yields null.
         */
        @JvmStatic
        fun toUpsellPrompt(model: DocumentReaderViewModel, pageStreamStatus: LoadStatus): UpsellPrompt? {
            if (pageStreamStatus is LoadStatusWithReason) {
                val status = pageStreamStatus.reason
                if (status is AccessGranted) {
                    return GrantedPrompt
                }
                if (status is AccessLimited) {
                    return LimitedPrompt(status.showPrompt)
                }
                // These six reasons take no action here and fall through to LimitedPrompt(false)
                // after the branch.
                if (status is AccessPending || status is AccessExpired || status is AccessRevoked ||
                    status is AccessSuspended || status is AccessDeferred || status is AccessPaused
                ) {
                } else if (status is AccessRestricted || status is AccessBlocked) {
                    return RestrictedPrompt
                } else {
                    // A preview reason is split on its kind: SAMPLE gives SamplePrompt, and every
                    // other kind gives PreviewPrompt.
                    if (status is AccessPreview) {
                        val type = status.kind
                        if (type == PreviewKind.SAMPLE) {
                            return SamplePrompt
                        } else {
                            return PreviewPrompt
                        }
                    }
                    // These four reasons reach DeniedPrompt below. A reason class not named
                    // anywhere in this method is reported and returns null.
                    if (status is AccessDenied || status is AccessUnavailable || status is AccessRegionLocked ||
                        status is AccessAccountLocked
                    ) {
                    } else {
                        ErrorReporter.noBranchMatched()
                        return null
                    }
                    return DeniedPrompt
                }
                return LimitedPrompt(false)
            }
            if (pageStreamStatus == LoadStatuses.pending) {
                return PendingPrompt
            }
            if (pageStreamStatus == LoadStatuses.cancelled) {
                return CancelledPrompt
            }
            if (pageStreamStatus == LoadStatuses.finished) {
                return FinishedPrompt
            }
            ErrorReporter.noBranchMatched()
            return null
        }
    }
}

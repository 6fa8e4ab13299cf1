/*
 * Turns a numeric case index into a flow of view state read from the repository. The constructor
 * fixes the case name and a single-value fallback flow. handleRequest then switches on caseIndex:
 * it handles cases 0, 2, 4, 5, 9 and 12 itself and passes every other index to runCase. Each case
 * returns a repository flow, often mapped or combined into a setting object, or a fallback flow
 * when the repository throws an ApiException. Results are typed Any, so callers must know which
 * flow each case yields.
 */
package unnamed

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.combine

/**
 * Each instance serves one case, chosen at construction. caseName and fallbackResult are fixed
 * alongside caseIndex and never change. Almost every case casts repository to AccountRepository, so
 * any other Repository implementation fails with ClassCastException.
 */
class ViewCaseHandler : BaseUseCase {

    // Selects which view case this instance handles.
    @JvmField
    val caseIndex: Int

    @JvmField
    val repository: Repository

    /**
     * Returned as useCaseName and used as the tag in every logger call in this class.
     */
    @JvmField
    val caseName: String

    /**
     * A one-value flow that some cases return when their source fails or does not apply. Other
     * cases build an equal flowOf inline instead.
     */
    override val fallbackResult: Flow<Any?>

    constructor(repository: Repository, logger: Logger, caseIndex: Int) : super(logger) {
        this.caseIndex = caseIndex
        this.repository = repository
        // Index 5 has no branch here. It, and any index outside 0..14, takes the else branch and
        // gets case 0's name and a null fallback.
        when (caseIndex) {
            0 -> {
                caseName = "CaseToObserveEmbeddedMessages"
                fallbackResult = flowOf(null)
            }
            1 -> {
                caseName = "CaseToObserveSeamlessSyncEligibility"
                fallbackResult = flowOf(SeamlessSyncEligibility(false, false))
            }
            2 -> {
                caseName = "CaseToViewAllDownloadProgress"
                fallbackResult = flowOf(NoDownloadProgress)
            }
            3 -> {
                caseName = "CaseToViewAutoplaySetting"
                fallbackResult = flowOf(false)
            }
            4 -> {
                caseName = "CaseToViewCurrentAuth0Server"
                val impl = repository as AccountRepository
                // This fallback is built from the repository's values when the handler is
                // constructed, not when it is used. Both values must already be a String and a
                // List, or the cast throws ClassCastException.
                val currentServer = impl.currentServer.value as String
                val availableServers = impl.availableServers.value as List<*>
                val selectedServer = impl.currentServer.value as String
                fallbackResult = flowOf(
                    AuthServerModel(currentServer, selectedServer, availableServers)
                )
            }
            6 -> {
                caseName = "CaseToViewInternetConnection"
                fallbackResult = flowOf(UnknownConnectionState)
            }
            7 -> {
                caseName = "CaseToViewLanguageSettings"
                fallbackResult = flowOf(DefaultTracker.INSTANCE)
            }
            8 -> {
                caseName = "CaseToViewPageBookmarkStatus"
                fallbackResult = flowOf(BookmarkNotReadyEvent)
            }
            9 -> {
                caseName = "CaseToViewPlaybackSpeed"
                fallbackResult = flowOf(1.0f)
            }
            10 -> {
                caseName = "CaseToViewProgressBarSetting"
                fallbackResult = flowOf(ProgressBarSetting(true))
            }
            11 -> {
                caseName = "CaseToViewReaderDisplayOptionsMenuImpl"
                fallbackResult = flowOf(DefaultReaderDisplayOptions)
            }
            12 -> {
                caseName = "CaseToViewSettingsUserProfileImpl"
                fallbackResult = flowOf(UserProfileUnavailable)
            }
            13 -> {
                caseName = "CaseToViewTimeDisplaySetting"
                fallbackResult = flowOf(TimeDisplaySetting(true))
            }
            14 -> {
                caseName = "CaseToViewWifiSettings"
                fallbackResult = flowOf(WifiSettings(false, true))
            }
            else -> {
                caseName = "CaseToObserveEmbeddedMessages"
                fallbackResult = flowOf(null)
            }
        }
    }

    // Explore themes case.
    constructor(repository: Repository, logger: Logger) : super(logger) {
        // Index 5 is set only by this constructor, so only handlers built through it reach the
        // explore-themes branch of handleRequest.
        caseIndex = 5
        this.repository = repository
        caseName = "CaseToViewExploreThemas"
        fallbackResult = flowOf(ExploreThemesState(ExploreThemeDefaults.initial, ""))
    }

    override val useCaseName: String get() {
        return caseName
    }


    /**
     * Only cases 0 and 12 read input, casting it to PlacementId and Number. Every other case
     * ignores it, so null is accepted there.
     */
    override suspend fun handleRequest(input: Any?): Any {
        if (caseIndex == 0) {
            val id = (input as PlacementId).placementId
            val impl = repository as AccountRepository
            val messagesSource = impl.embeddedMessagesSource
            // EmbeddedMessagesLoader is passed as the builder block of a cold flow, so it runs
            // only when the result is collected.
            val messagesFlow = kotlinx.coroutines.flow.flow(EmbeddedMessagesLoader(messagesSource, id, null, 6))
            val dispatchers = kotlinx.coroutines.Dispatchers
            // flowOn moves the loader's upstream work onto the IO dispatcher, while collection
            // stays in the collector's context.
            val backgroundFlow = messagesFlow.flowOn(kotlinx.coroutines.Dispatchers.IO)
            return EmbeddedMessagesFlow(backgroundFlow, impl, id, 0)
        }
        if (caseIndex == 2) {
            return fetchDownloadProgress()
        }
        if (caseIndex == 4) {
            // Each currentServer value is mapped through a SuspendStateMachine8 built with this
            // handler and 14. Case 7 uses the same class with 15.
            return (repository as AccountRepository).currentServer.map(
                SuspendStateMachine8(this, null, 14) as suspend (Any?) -> Any?
            )
        }
        if (caseIndex == 5) {
            // Only an ApiException falls back to the explore-themes default. Any other exception
            // from reading exploreThemes reaches the caller.
            try {
                return (repository as AccountRepository).exploreThemes
            } catch (e: ApiException) {
                return fallbackResult
            }
        }
        // There is no catch here, so a failure in playbackSpeedFlow propagates and this method
        // never returns the 1.0f fallback.
        if (caseIndex == 9) {
            return (repository as AccountRepository).playbackSpeedFlow()
        }

        if (caseIndex == 12) {
            return try {
                // The size in pixels of the profile image (SettingsTopFragment's
                // account_profile_image_size, through ReaderMenuViewModel2.loadSettings). Non-number
                // input throws ClassCastException, which the catch below does not handle.
                val profileImageSize = (input as Number).toInt()

                val userProfileFlow = (repository as AccountRepository).userProfileFlow
                // The profile flow is wrapped with this handler, the pixel size and the constant
                // 1.
                ProfileFlow(userProfileFlow, this, profileImageSize, 1)
            } catch (e: ApiException) {
                val errorInfo = e.error
                // A null error, or one not marked handled, is logged as unexpected.
                // Already-handled errors fall back without logging. Either way the caller gets
                // UserProfileUnavailable.
                if (errorInfo == null || !errorInfo.isHandled) {
                    (logger as Logger).logUnexpected(e, caseName, "Unexpected error viewing user profile")
                }
                flowOf(UserProfileUnavailable)
            }
        }

        // Resolves cases 1, 3, 7, 8, 10, 11 and 13. Every remaining index, known or not, reaches
        // runCase's final branch.
        return runCase()
    }

    suspend fun fetchDownloadProgress(): Any {
        return try {
            // The download states, following changes (the operators the first commit wrapped them
            // in, OperatorFlow over ConvertedFlow 23 and FlowStepLambda 2, are in no file, as for
            // case 3).
            (repository as AccountRepository).getDisplayStream()
        } catch (e: Exception) {
            (logger as Logger).logFailure(e, caseName, "Failed to get download progress")
            // Unlike most cases, this catches every Exception, not just ApiException, logs it and
            // returns the NoDownloadProgress fallback.
            fallbackResult
        }
    }

    suspend fun runCase(): Any {
         return when (caseIndex) {
            1 -> {
                val impl = repository as AccountRepository
                // Accounts that are not PREMIUM get the fixed (false, false) result without
                // subscribing to either source.
                if (impl.subscriptionTier != SubscriptionTier.PREMIUM) {
                    fallbackResult
                } else {
                    // combine waits until both sources have emitted, then emits on each change of
                    // either. distinctUntilChanged drops a result equal to the one before it.
                    combine(impl.observeState(), impl.seamlessSyncEnabled) { isEligible: Boolean, isEnabled: Boolean ->
                        SeamlessSyncEligibility(isEligible, isEnabled)
                    }.distinctUntilChanged()
                }
            }
            // On ApiException this returns flowOf(false), the same value as the constructor's
            // fallback for case 3.
            3 -> try {
                // The stored autoplay setting, following changes (the operator the first commit
                // wrapped it in, OperatorFlow over a three-argument lambda, is in no file).
                (repository as AccountRepository).observeAutoplaySetting()
            } catch (e: ApiException) {
                flowOf(false)
            }
            7 -> try {
                val id = repository as AccountRepository
                val exceptionClass = ApiException::class
                // An exception from reading eventFlow is handed to AccountRepository.rethrowAs
                // with ApiException's class. Only an ApiException that reaches the outer catch
                // yields the DefaultTracker fallback.
                val flow = try {
                    id.eventFlow
                } catch (e: Exception) {
                    AccountRepository.rethrowAs(id, e, exceptionClass)
                }
                flow.map(SuspendStateMachine8(this, null, 15) as suspend (Any?) -> Any?)
            } catch (e: ApiException) {
                flowOf(DefaultTracker.INSTANCE)
            }
            8 -> try {
                val impl = repository as AccountRepository
                // first() suspends until drmAccessFlow emits once and keeps only that value. Later
                // reader changes do not switch the returned flow.
                val firstValue = impl.drmAccessFlow().first()
                // For example, a first value of null or an ARTICLE reader gives
                // BookmarkNotReadyEvent, with ARTICLE also reported. AUDIO gives a fixed idle
                // event, and only EPUB follows live reader status.
                when (firstValue?.readerType) {
                    null -> flowOf(BookmarkNotReadyEvent)
                    ReaderType.ARTICLE -> {
                        logger.report(caseName, "Attempted to get bookmark status of an article.")
                        flowOf(BookmarkNotReadyEvent)
                    }
                    ReaderType.EPUB -> {
                        // The bookmark state of the pages the reader shows (AccountRepository).
                        impl.observeReaderStatus()
                    }
                    ReaderType.AUDIO -> flowOf(BookmarkIdleEvent)
                    ReaderType.UNKNOWN, ReaderType.PDF -> TODO(
                        "Annotation fragments is missing for this reader type. please add the other reader types"
                    )
                }
            } catch (e: ApiException) {
                flowOf(BookmarkNotReadyEvent)
            }
            // Each value from getShowChapterProgress becomes a ProgressBarSetting. The try covers
            // only getting the flow, so errors raised later during collection are not caught here.
            10 -> try {
                (repository as AccountRepository).getShowChapterProgress().map { ProgressBarSetting(it) }
            } catch (e: ApiException) {
                (logger as Logger).logFailure(e, caseName, "Failed to get progress bar setting")
                fallbackResult
            }
            11 -> try {
                val impl = repository as AccountRepository
                val firstValue = impl.drmAccessFlow().first()
                // A null first value gives NoReaderDisplayOptions. Errors and non-EPUB readers
                // give DefaultReaderDisplayOptions instead.
                if (firstValue == null) {
                    flowOf(NoReaderDisplayOptions)
                } else {
                    val readerType = firstValue.readerType
                    when (readerType) {
                        ReaderType.EPUB -> {
                            // EPUB options are built by chaining six EventSink2 stages, starting
                            // from the timer state. Each stage pairs the previous stage with one
                            // more repository flow, using a combiner or merger numbered 7, 0, 1,
                            // 8, 2 and 9 in turn. Reordering the stages changes which input each
                            // combiner receives.
                            val flow = impl.observeTimerState()
                            val withAnnotations = EventSink2(
                                flow, impl.observeAnnotations(), DisplayOptionCombiner(3, 7, null), 9
                            )
                            val withSyncState = EventSink2(
                                withAnnotations, impl.observeSyncState(), DisplayOptionMerger(3, 0, null), 9
                            )
                            val withReaderFlow = EventSink2(
                                withSyncState, impl.observeReaderFlow(), DisplayOptionMerger(3, 1, null), 9
                            )
                            val withItems = EventSink2(
                                withReaderFlow, impl.getItemsFlow(), DisplayOptionCombiner(3, 8, null), 9
                            )
                            val withCurrentState = EventSink2(
                                withItems, impl.getCurrentState(), DisplayOptionMerger(3, 2, null), 9
                            )
                            EventSink2(
                                withCurrentState, impl.observeDisplayMode(), DisplayOptionCombiner(3, 9, null), 9
                            )
                        }
                        else -> {
                            // Every reader type other than EPUB, including AUDIO, is reported and
                            // gets the default options.
                            logger.report(caseName, "Missing implementation for reader type $readerType")
                            flowOf(DefaultReaderDisplayOptions)
                        }
                    }
                }
            } catch (e: ApiException) {
                (logger as Logger).logFailure(e, caseName, "Error retrieving reader display options")
                flowOf(DefaultReaderDisplayOptions)
            }
            // Like case 10, each audioTimeDisplay value becomes a TimeDisplaySetting. Only a
            // failure to get the flow is caught, logged and turned into the fallback.
            13 -> try {
                (repository as AccountRepository).audioTimeDisplay().map { TimeDisplaySetting(it) }
            } catch (e: ApiException) {
                (logger as Logger).logFailure(e, caseName, "Failed to get time display setting")
                fallbackResult
            }
            else -> try {
                // Case 14 and every index without its own branch come here. The first WifiSettings
                // is emitted once both the streaming flag and the download flag have a value.
                val impl = repository as AccountRepository
                val wifiOnlyFlow = impl.getWifiOnlyStreamingFlag()
                combine(wifiOnlyFlow, impl.getDownloadWifiOnlyFlag()) { streamOnWifiOnly, downloadOnWifiOnly ->
                    WifiSettings(streamOnWifiOnly, downloadOnWifiOnly)
                }
            } catch (e: ApiException) {
                (logger as Logger).logFailure(e, caseName, "Failed to get WiFi settings")
                fallbackResult
            }
         }
    }
}

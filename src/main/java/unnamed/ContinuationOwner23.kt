/*
 * Builds one case object per use case, only through its overloaded constructors. Each constructor
 * passes the logger to CaseBase, fixes or takes a variant index, and fills the public fields with
 * two collaborators, a starting state value and the case's name. Constructors that take a variant
 * choose between their arms with a when, and the else arm takes every value not listed while still
 * storing that value as variant. Which collaborator lands in primaryDependency or
 * secondaryDependency depends on the constructor, not on parameter order, so the variant tells
 * what each field holds. No methods are defined, and the fields are set once and never change.
 */
package unnamed

import java.util.Locale

class ContinuationOwner23 : CaseBase {
    // Selects which case this instance implements
    @JvmField
    val variant: Int
    @JvmField
    val secondaryDependency: Any?
    @JvmField
    val primaryDependency: Any?
    @JvmField
    val state: Any?
    @JvmField
    val caseName: String
    /**
     * Variant 27 gives the reader-search case. Any other number, for example 3, gives the
     * full-dictionary case but is still stored in variant as 3.
     */
    constructor(navigator: Navigator, repositoryHolder: Repository, logger: Logger, variant: Int) : super(logger) {
        this.variant = variant
        // Every arm must assign all four vals, because Kotlin requires each val to be set exactly
        // once on every path through a constructor.
        when (variant) {
            27 -> {
                this.primaryDependency = navigator
                this.secondaryDependency = repositoryHolder
                this.state = Sentinel2.FIRST
                this.caseName = "CaseToNavigateReaderSearchImpl"
            }
            else -> {
                this.primaryDependency = navigator
                this.secondaryDependency = repositoryHolder
                this.state = NavigationResult(false)
                this.caseName = "CaseToNavigateFullDictionary"
            }
        }
    }
    /**
     * Takes no variant: it is always 10, with the locale kept as the second collaborator.
     */
    constructor(navigator: Navigator, locale: Locale, logger: Logger) : super(logger) {
        this.variant = 10
        this.primaryDependency = navigator
        this.secondaryDependency = locale
        this.caseName = "CaseToHandleUpsellTextClickImpl"
        this.state = Sentinel.PRIMARY_INSTANCE
    }
    /**
     * The nullable tracker is stored as given; 29 selects the terms-of-service case and every
     * other value the collection case.
     */
    constructor(navigator: Navigator, tracker: AnalyticsTracker5?, logger: Logger, variant: Int) : super(logger) {
        this.variant = variant
        when (variant) {
            29 -> {
                this.primaryDependency = navigator
                this.secondaryDependency = tracker
                this.state = EmptyFormat.INSTANCE
                this.caseName = "CaseToNavigateTermsOfService"
            }
            else -> {
                this.primaryDependency = navigator
                this.secondaryDependency = tracker
                this.state = SharedSentinel.PRIMARY
                this.caseName = "CaseToNavigateCollectionImpl"
            }
        }
    }
    /**
     * Here the owner, not a navigator, fills primaryDependency, and the variant is fixed at 9.
     */
    constructor(tracker: AnalyticsTracker5?, owner: ContinuationOwner2?, logger: Logger) : super(logger) {
        this.variant = 9
        this.secondaryDependency = tracker
        this.primaryDependency = owner
        this.state = SettingsUnlockSentinel.INITIAL
        this.caseName = "CaseToHandleSettingsUnlocksTap"
    }
    constructor(player: AudioPlayer, tracker: AnalyticsTracker5?, logger: Logger, variant: Int) : super(logger) {
        this.variant = variant
        when (variant) {
            17 -> {
                this.primaryDependency = player
                this.secondaryDependency = tracker
                this.state = SleepTimerSheetSentinel.INSTANCE
                this.caseName = "CaseToLogSleepTimerSheetAnalytics"
            }
            else -> {
                this.primaryDependency = player
                this.secondaryDependency = tracker
                this.state = Unit
                this.caseName = "CaseToLogAudioOmniMenuCloseImpl"
            }
        }
    }
    /**
     * The logger goes both to CaseBase and into primaryDependency; it is the only collaborator
     * besides the repository.
     */
    constructor(repositoryHolder: Repository, logger: Logger) : super(logger) {
        this.variant = 8
        this.secondaryDependency = repositoryHolder
        this.primaryDependency = logger
        this.state = SharingUrlSentinel.INSTANCE
        this.caseName = "CaseToGetUrlForSharingImpl"
    }
    /**
     * The repository is kept in state rather than in a dependency field, so this case has no
     * sentinel start value; variant is fixed at 11.
     */
    constructor(repositoryHolder: Repository, navigator: Navigator, tracker: AnalyticsTracker5?, logger: Logger) : super(logger) {
        this.variant = 11
        this.state = repositoryHolder
        this.primaryDependency = navigator
        this.secondaryDependency = tracker
        this.caseName = "caseToHideManageSubscriptionDrawerImpl"
    }
    /**
     * Four arms: 5, 13 and 26 are named, and any other value, such as 3, builds the
     * unacknowledged-purchases check.
     */
    constructor(repositoryHolder: Repository, tracker: AnalyticsTracker5?, logger: Logger, variant: Int) : super(logger) {
        this.variant = variant
        when (variant) {
            5 -> {
                this.primaryDependency = repositoryHolder
                this.secondaryDependency = tracker
                this.state = DeleteFeedbackSentinel.SECONDARY
                this.caseName = "CaseToDeleteDocumentFeedbackImpl"
            }
            13 -> {
                this.primaryDependency = repositoryHolder
                this.secondaryDependency = tracker
                this.state = SearchSuggestionSentinel.INSTANCE
                this.caseName = "CaseToLogSearchSuggestionAnalytics"
            }
            26 -> {
                this.primaryDependency = repositoryHolder
                this.secondaryDependency = tracker
                this.state = ReaderDisplayOptionsResult(false)
                this.caseName = "CaseToNavigateReaderDisplayOptions"
            }
            else -> {
                this.primaryDependency = repositoryHolder
                this.secondaryDependency = tracker
                this.state = StaticInstances.INSTANCE
                this.caseName = "CaseToCheckUnacknowledgedPurchases"
            }
        }
    }
    /**
     * Both arms put the player in primaryDependency and the repository in secondaryDependency, the
     * reverse of the parameter order; 7 selects reading history, anything else the append case.
     */
    constructor(repositoryHolder: Repository, player: AudioPlayer, logger: Logger, variant: Int) : super(logger) {
        this.variant = variant
        when (variant) {
            7 -> {
                this.secondaryDependency = repositoryHolder
                this.primaryDependency = player
                this.state = LegacyReadingHistory(CollectionUtils3.DEFAULT)
                this.caseName = "CaseToGetReadingHistory"
            }
            else -> {
                this.secondaryDependency = repositoryHolder
                this.primaryDependency = player
                this.caseName = "CaseToAppendToReadingHistoryImpl"
                // Unlike the other arms, this state comes from a call rather than from a constant.
                this.state = CoroutineLauncher.create(ReadingHistorySentinel.INSTANCE)
            }
        }
    }
    // repositoryHolder is required but not stored
    constructor(navigator: Navigator, repositoryHolder: Repository, tracker: AnalyticsTracker5?, logger: Logger, variant: Int) : super(logger) {
        // 25 selects the privacy-policy case and every other value the latest-following case; only
        // the navigator and the tracker are kept.
        this.variant = variant
        when (variant) {
            25 -> {
                this.primaryDependency = navigator
                this.secondaryDependency = tracker
                this.state = PrivacyPolicySentinel.INITIAL
                this.caseName = "CaseTpNavigatePrivacyPolicy"
            }
            else -> {
                this.primaryDependency = navigator
                this.secondaryDependency = tracker
                this.state = LatestFollowingSentinel.INITIAL
                this.caseName = "CaseToNavigateLatestFollowing"
            }
        }
    }
    /**
     * 15 and 16 pick the share-menu-close and share-option-click loggers; any other value picks
     * the share-download-status logger.
     */
    constructor(tracker: AnalyticsTracker5?, player: AudioPlayer, logger: Logger, variant: Int) : super(logger) {
        this.variant = variant
        when (variant) {
            15 -> {
                this.secondaryDependency = tracker
                this.primaryDependency = player
                this.state = ShareMenuCloseSentinel.INITIAL
                this.caseName = "CaseToLogShareMenuClose"
            }
            16 -> {
                this.secondaryDependency = tracker
                this.primaryDependency = player
                this.state = ShareOptionClickSentinel.INITIAL
                this.caseName = "CaseToLogShareOptionClick"
            }
            else -> {
                this.secondaryDependency = tracker
                this.primaryDependency = player
                this.state = FailureState.INSTANCE
                this.caseName = "CaseToLogShareDownloadStatus"
            }
        }
    }
    /**
     * Fixed at variant 6, with the repository in secondaryDependency and the navigator in
     * primaryDependency.
     */
    constructor(repositoryHolder: Repository, tracker: AnalyticsTracker5?, navigator: Navigator, logger: Logger) : super(logger) {
        this.variant = 6
        this.secondaryDependency = repositoryHolder
        this.primaryDependency = navigator
        this.state = SentinelValues.PRIMARY
        this.caseName = "CaseToDeleteNoteHighlight"
    }
    constructor(tracker: AnalyticsTracker5?, navigator: Navigator, logger: Logger) : super(logger) {
        this.variant = 0
        this.secondaryDependency = tracker
        this.primaryDependency = navigator
        this.state = ModuleDestinationSentinel.INSTANCE
        this.caseName = "CaseToNavigateToModuleDestination"
    }
    /**
     * The nullable playbackRepository is kept as state; this is the second of the two constructors
     * that store a collaborator there.
     */
    constructor(player: AudioPlayer, tracker: AnalyticsTracker5?, playbackRepository: PlaybackRepository?, logger: Logger) : super(logger) {
        this.variant = 4
        this.primaryDependency = player
        this.secondaryDependency = tracker
        this.state = playbackRepository
        this.caseName = "CaseToControlAudioPlayer"
    }
}

/*
 * Serves as one BaseUseCase for two use cases, chosen by the constructor called: caseType 1
 * handles the answer to a save-reminder dialog, and caseType 5 builds the top-level settings flow.
 * Both constructors store their dependencies in the same generic fields (navigation, source,
 * tracker, service, extra), so what each field holds depends on caseType. handleRequest,
 * fallbackResult and useCaseName all branch on it. The plan helpers read strings and plan data
 * through the repository cast to AccountRepository. fetchSubscriptionInfo checks tier and
 * subscription state before buildViewState, which combines getSubscriptionPlanTitle,
 * getPlanDescription and the unlock texts.
 */
package unnamed

import com.solvirel.controller.audioplayer.AudioPlaybackService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOf
import com.solvirel.api.models.UserAccountInfo
import com.solvirel.domain.entities.NavigationDestinations.AlertDialog
import com.solvirel.domain.entities.NavigationDestinations.EphemeralMessage
import com.solvirel.domain.entities.NavigationDestinations.HideLoadingSpinner
import com.solvirel.domain.entities.NavigationDestinations.Home
import com.solvirel.domain.entities.NavigationDestinations.LoadingSpinner
import com.solvirel.domain.entities.NavigationDestinations.LogoutConfirmationDialog
import com.solvirel.domain.entities.NavigationDestinations.RemoveFromLibraryConfirmationDialog
import com.solvirel.domain.entities.NavigationDestinations.ReturnBackUpSiteMap
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

// Unbuilt cases: cases 1 (CaseToInteractSaveReminderDialogImpl) and 5 (CaseToViewTopLevelSettingsImpl) of CaseHandler, whose constructors no file calls, moved word for word with the members only they use; kept out like a twin until a job needs them.
class CaseHandlerUnbuiltCases : BaseUseCase {

    /**
     * Only the two constructors set this, to 1 or 5, and it never changes afterwards, so every
     * caseType check later in the class sees the same value.
     */
    val caseType: Int
    val repository: Repository
    /**
     * For caseType 1 these hold the Navigator, the playback service and the save, unsave and
     * reader-exit runners. For caseType 5 they hold the secondary, settings and summary runners,
     * the SettingsService and the count runner, so any cast must match the case.
     */
    val navigation: Any?
    val source: Any?
    val tracker: Any?
    val service: Any?
    val extra: Any?
    val defaultResult: Any?
    val tag: String

    constructor(
        repository: Repository,
        navigator: Navigator,
        playback: AudioPlaybackService,
        saveDocument: UseCaseRunner,
        prompts: UseCaseRunner,
        readerExit: UseCaseRunner,
        logger: Logger
    ) : super(logger) {
        // Unit is also what fallbackResult returns for this case.
        caseType = 1
        this.repository = repository
        this.navigation = navigator
        this.source = playback
        this.tracker = saveDocument
        this.service = prompts
        this.extra = readerExit
        this.defaultResult = Unit
        this.tag = "CaseToInteractSaveReminderDialogImpl"
    }

    constructor(
        repository: Repository,
        secondaryFlow: UseCaseRunner,
        settings: UseCaseRunner,
        summaryFlow: UseCaseRunner,
        settingsService: SettingsService,
        countFlow: UseCaseRunner,
        logger: Logger
    ) : super(logger) {
        caseType = 5
        this.repository = repository
        this.navigation = secondaryFlow
        this.source = settings
        this.tracker = summaryFlow
        this.service = settingsService
        this.extra = countFlow
        this.tag = "CaseToViewTopLevelSettingsImpl"
        // Holds a list of every TopLevelSetting value.
        this.defaultResult = listOfValues(TopLevelSetting.values())
    }

    /**
     * Any caseType other than 1 takes the settings path, which needs a Number request; any other
     * request type fails with a ClassCastException.
     */
    override suspend fun handleRequest(value: Any?): Any? {
        when (caseType) {
            1 -> return interactSaveReminderDialog(value as SaveReminderAction)
            else -> return handleTopLevelSettings((value as Number).toInt())
        }
    }

    /**
     * For caseType 5 the fallback is a flow that emits TopLevelSettingsError once, rather than
     * defaultResult.
     */
    override val fallbackResult: Any?
        get() = when (caseType) {
            1 -> defaultResult
            else -> flowOf(TopLevelSettingsError)
        }

    override val useCaseName: String
        get() = tag

    suspend fun handleTopLevelSettings(value: Int): Any? {
        val controller = repository as AccountRepository
        var accountActive = false
        var featureEnabled = false
        val premium = AccountTier.PREMIUM
        var tier = premium
        // This is true only when the flag is on and the tier read is PREMIUM. With the flag on and
        // a non-premium tier it stays false.
        var premiumFlagEnabled = false
        // Reads run in order and stop at the first ApiException, so earlier values are kept and
        // later ones keep their defaults: tier stays PREMIUM and the flags stay false.
        try {
            accountActive = controller.isAccountActive()
            featureEnabled = controller.featureEnabled.value as Boolean
            tier = controller.accountTier
            premiumFlagEnabled = controller.isFlagEnabled(FeatureFlags.topLevelSettingsFlag) && tier == premium
        } catch (ex: ApiException) {
            val info = ex.error
            // The warning is skipped only when the exception carries error info that is marked as
            // handled.
            if (info == null || !info.isHandled) {
                logger.warn(ex, tag, "Unknown data consistency issue in top level settings")
            }
        }
        // These five flows are combined in this array order, and only countFlow receives the
        // request value.
        val settingsFlow = UseCaseRunner.execute(source, Unit) as Flow<*>
        val secondaryFlow = UseCaseRunner.execute(navigation, Unit) as Flow<*>
        val scopedFlow = BlockFlow(SettingsCoroutineBlock(this, null, 29))
        val countFlow = UseCaseRunner.execute(extra, value) as Flow<*>
        val controllerSettingsFlow = controller.settingsFlow()
        val combined = CombinedFlow(
            20,
            arrayOf(settingsFlow, secondaryFlow, scopedFlow, countFlow, controllerSettingsFlow),
            SettingsCombineBlock(null)
        )
        val summaryFlow = UseCaseRunner.execute(tracker, Unit) as Flow<*>
        // The account values read above go into SettingsStateBlock as plain values captured at
        // call time, so later emissions of the flows do not refresh them.
        return PairedFlow(
            combined,
            summaryFlow,
            SettingsStateBlock(accountActive, this, tier, premiumFlagEnabled, featureEnabled, null),
            9
        )
    }

    suspend fun interactSaveReminderDialog(action: SaveReminderAction): Any? {
        try {
            // Either branch tags the request with reader_exit_prompt. A true shouldSave goes
            // through the save runner (tracker), and a false one goes through the unsave runner
            // (service).
            if (action.shouldSave) {
                UseCaseRunner.execute(tracker,
                    SaveDocumentRequest(action.document, 16, FeedModuleType.reader_exit_prompt, null, false)
                )
            } else {
                UseCaseRunner.execute(service, UnsaveDocumentRequest(action.document, FeedModuleType.reader_exit_prompt))
            }
            // The open ebook wins. The audiobook flow is read only when no EPUB is current, and
            // with neither the content type is null.
            val ebook = (repository as AccountRepository).currentEpubFlow().firstValueOrNull()
            val contentType: ContentType? = if (ebook != null) {
                ContentType.EPUB
            } else {
                val audiobook = (source as AudioPlaybackService).currentAudiobookFlow().firstValueOrNull()
                if (audiobook != null) ContentType.AUDIO else null
            }
            // With no content the index is -1. A mapped index of 1 navigates back up the site map,
            // 2 sends a ReaderExitRequest(false), and any other value, including -1, only logs a
            // warning.
            val index = if (contentType == null) -1 else SaveReminderMappings.contentTypes[contentType.ordinal]
            if (index != 1) {
                if (index != 2) {
                    logger.warn(tag, "Unsupported currently consuming content")
                } else {
                    UseCaseRunner.execute(extra, ReaderExitRequest(false))
                }
            } else {
                (navigation as Navigator).navigate(ReturnBackUpSiteMap(null))
            }
        } catch (ex: CancellationException) {
            // Cancellation is rethrown so that the generic Exception catch below does not swallow
            // it.
            throw ex
        } catch (ex: Exception) {
            logger.reportError(ex, tag, "Error handling save dialog")
        }
        // Failures other than cancellation are reported above, never rethrown, so the caller
        // gets Unit.
        return Unit
    }

    fun getPlanDescription(plan: PaymentPlanEntity): String? {
        val controller = repository as AccountRepository
        // The branch goes by the plan type's ordinal: ordinal 0 gives the standard text, 1, 2, 3
        // and 5 give a plural unlock text built from unlockCount, and 4 and 6 give the
        // display-title string. A higher ordinal throws.
        return when (plan.planType.ordinal) {
            0 -> controller.getString("STANDARD_PLAN_DESCRIPTION")
            1, 2, 3, 5 -> {
                val unlocks = plan.unlockCount
                controller.getQuantityString("UNLOCKS_PLAN_DESCRIPTION", unlocks, unlocks)
            }
            4 -> controller.getString("SUBSCRIPTION_PLAN_DISPLAY_TITLE")
            6 -> controller.getString("SUBSCRIPTION_PLAN_DISPLAY_TITLE")
            else -> throw NoWhenBranchMatchedException()
        }
    }

    suspend fun getSubscriptionPlanTitle(planType: PlanType): String? {
        val controller = repository as AccountRepository
        // The tier key also goes by ordinal. For example, ordinal 3 gives CATALOG_TIER_PLUS and
        // ordinal 6 gives CATALOG_TIER_UGC_ONLY.
        val tierKey = when (planType.ordinal) {
            0, 2, 4 -> "CATALOG_TIER_STANDARD"
            1, 3 -> "CATALOG_TIER_PLUS"
            5 -> "CATALOG_TIER_DELUXE"
            6 -> "CATALOG_TIER_UGC_ONLY"
            else -> throw NoWhenBranchMatchedException()
        }
        val tierName = controller.getString(tierKey)
        val currentPlan = controller.getCurrentPlan() as CurrentPlan?
        val billingPeriod = currentPlan?.billingPeriod
        // A mapped index of 1 gives the monthly duration and 2 the annual one. When there is no
        // current plan, no billing period or any other index, the duration is left blank in the
        // formatted title.
        val index = if (billingPeriod == null) -1 else SubscriptionMappings.billingPeriods[billingPeriod.ordinal]
        val duration = when (index) {
            1 -> controller.getString("SUBSCRIPTION_DURATION_MONTHLY")
            2 -> controller.getString("SUBSCRIPTION_DURATION_ANNUAL")
            else -> ""
        }
        return controller.getString("SUBSCRIPTION_PLAN_DISPLAY_TITLE", tierName, duration)
    }

    // getUnlocksAvailableText and getUnlockDescription (the Account page's subscription row: its
    // unlocks and where the subscription stands) moved word for word to CaseHandler, whose
    // instance the settings list's model holds (ReaderMenuViewModel2.planInfo).

    suspend fun buildViewState(info: AccountInfoEntity?): Any? {
        val planType = info?.membershipInfo?.currentPlan?.planType
        // A mapped index of 1 returns null without logging, and 2 through 7 go on. A null plan
        // gives -1, which is reported and returns null, so the later non-null assertions run only
        // when planType exists.
        val index = if (planType == null) -1 else SubscriptionMappings.planTypes[planType.ordinal]
        when (index) {
            1 -> return null
            2, 3, 4, 5, 6, 7 -> {}
            else -> {
                logger.reportError(tag, "Subscribed user doesn't have a valid plan type $planType")
                return null
            }
        }
        val title = getSubscriptionPlanTitle(planType!!)
        val description = getPlanDescription(info!!.membershipInfo.currentPlan!!)
        val unlocksText = getUnlocksAvailableText(info)
        val unlockDescription = getUnlockDescription(info)
        // The ordinals marked true here are the same ones that getPlanDescription describes with
        // the unlock-count text.
        val isUnlockPlan = when (planType.ordinal) {
            0, 4, 6 -> false
            1, 2, 3, 5 -> true
            else -> throw NoWhenBranchMatchedException()
        }
        // Mapped indexes 2 and 3 get the tiered summary, and 4 through 7 get the plain one.
        return if (index == 2 || index == 3) {
            TieredSubscriptionSummary(isUnlockPlan, title, description, unlocksText, unlockDescription)
        } else {
            SubscriptionSummary(isUnlockPlan, title, description, unlocksText, unlockDescription)
        }
    }

    suspend fun fetchSubscriptionInfo(info: AccountInfoEntity?, tier: AccountTier): Any? {
        try {
            // A tier other than PREMIUM, or an account without subscription info, gives null
            // before any cached account read.
            if (tier != AccountTier.PREMIUM || !(repository as AccountRepository).hasSubscriptionInfo()) {
                return null
            }
            val controller = repository as AccountRepository
            val errorType = ApiException::class
            // Any failure reading the cached account is passed to rethrowAs with ApiException as
            // the type, and the outer catch turns ApiException into null. A missing account
            // counts as not paused.
            val isPaused: Boolean = try {
                val accountInfo: UserAccountInfo? = controller.accountManager.accountCache.getUserAccountInfo()
                if (accountInfo != null) accountInfo.isPaused() else false
            } catch (ex: Exception) {
                AccountRepository.rethrowAs(controller, ex, errorType)
            }
            // A paused account is checked before isSubscribed, so it still gets a view state even
            // when the subscription check would report no subscription.
            if (isPaused) {
                return buildViewState(info)
            }
            if (!controller.isSubscribed()) {
                return NoSubscriptionViewState
            }
            return buildViewState(info)
        } catch (ex: ApiException) {
            logger.warn(ex, tag, "Fetching subscription info canceled")
            return null
        }
    }
}

package unnamed

import androidx.lifecycle.MutableLiveData
import com.solvirel.app.ui.ToastUtils
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

import android.content.res.Resources
import com.solvirel.app.reader0.R
import java.util.Locale

/**
 * Builds the reader settings menu and publishes it through uiState.
 *
 * navigatorRepository is the app component's CaseToNavigateSimpleDestination (UseCaseHandler 17)
 * and settingsNavigator the secret settings case (SettingsNavigator, in
 * SettingsTopLevelCoroutine.kt). The constructor's other values, which no built file reads and
 * whose types stand in no file, stand word for word in the kept-out ReaderMenuViewModel2Unplaced.kt.
 */
class ReaderMenuViewModel2(
    val caseHandler: CaseHandler,
    val cancelFlow: CancelSubscriptionFlow,
    val notesCase: NotesNavigationCase,
    val cancelFlowAlt: CancelSubscriptionFlow,
    val notesCaseAlt: NotesNavigationCase,
    val settingsNavigator: SettingsNavigator,
    val continuationOwner: ContinuationOwner2,
    val caseRunner: CaseRunner,
    val navigatorRepository: UseCaseHandler,
    val cancelFlow2: CancelSubscriptionFlow,
    val continuationOwner2: ContinuationOwner2,
    val cancelFlow3: CancelSubscriptionFlow,
    val startCase: StopAlternateSampleCase,
    val logger: Logger,
    val toastUtils: ToastUtils,
    val analytics: AnalyticsTracker5,
    resources: Resources,
    val coroutineScope: CoroutineScope,
    val locale: Locale,
) : BaseViewModel() {
    init {
        // The resources passed in replace BaseViewModel's (same app resources).
        this.resources = resources
    }

    /** The DispatchLambda3 error callback (kind 27) reads the logger under this name. */
    @JvmField
    val errorLogger: Logger = logger

    /** The app context (SettingsTopLevelCoroutine's device-id toast). */
    val context: android.content.Context
        get() = AppContainer.component.context

    val settingsResult = MutableLiveData<SettingsLoadResult>()

    val isLoadingState: MutableLiveData<Boolean> = MutableLiveData(false)
    val isLoading = isLoadingState

    // The seamless-sync toggle: set while its update runs, and the value the user picked until the
    // update answers (null again when it fails); SuspendWorkLambda kind 6 reads both.
    val _isMigratingLiveData = kotlinx.coroutines.flow.MutableStateFlow(false)
    val _hasAcceptedTerms = kotlinx.coroutines.flow.MutableStateFlow<Boolean?>(null)

    var seamlessToggleShown = false
    var settingsJob: kotlinx.coroutines.Job? = null
    var reloadJob: kotlinx.coroutines.Job? = null

    /** While true the subscription rows hide their details (the fragment rebinds only those rows). */
    fun hideAccountDetails(hide: Boolean) {
        isLoadingState.value = hide
    }

    /**
     * A tap on a settings row: [index] is the row's SettingKey ordinal (SelectSettingOption carries
     * it). FlowActionContinuation's last branch (any kind past its numbered ones) runs the row's
     * navigation case.
     */
    suspend fun onOptionClicked(index: Int) {
        FlowActionContinuation(this, index, 29).invoke(viewModelScope)
    }

    /** CaseToViewSettingsUserProfileImpl: the greeting that heads the list, as the user signs in and out. */
    val caseToViewSettingsUserProfile = ViewCaseHandler(
        AppContainer.component.repositoryProvider.get() as Repository,
        logger,
        12
    )

    /**
     * Loads the settings list (SettingsTopFragment runs it on the IO dispatcher) and builds it
     * (buildDisplayItems) each time the user profile case emits, so that it follows sign-in and
     * sign-out until the job is cancelled: every row with its copy (the internal tools' rows, the
     * current server to the remote flags, only where their taps are allowed: dev and QA builds), the
     * signed-in user's greeting and profile image ([profileImageSize] pixels square; without one
     * the signed-out header), the build line, the values shown beside the language and server rows,
     * the subscription row from the account info and the seamless-sync toggle's state from it (the
     * toggle is enabled unless its update is running, and shows the user's pick until the update
     * answers).
     */
    suspend fun loadSettings(profileImageSize: Int) {
        val profile = UseCaseRunner.execute(caseToViewSettingsUserProfile, profileImageSize) as Flow<*>
        profile.collect { state -> buildSettings(state) }
    }

    private suspend fun buildSettings(profile: Any?) {
        val internal = internalToolsAllowed()
        val options = LinkedHashMap<SettingKey, String>()
        for (key in SettingKey.values()) {
            if (!internal && key.ordinal >= SettingKey.CURRENT_SERVER.ordinal) continue
            options[key] = resources.getString(settingTitle(key))
        }
        val userManager = UserManager2.instance
        val header: Header2 = if (profile is GreetingShown) {
            Profile(profile.greeting.greetingCopy, profile.greeting.imageUri)
        } else {
            Header2Empty
        }
        val build = BuildMetadata(
            com.solvirel.app.build.BuildConfig.getEnvironment(),
            com.solvirel.app.build.BuildConfig.getVersionName(),
            com.solvirel.app.build.BuildConfig.getHeadRevisionAndDirtyIndicator(),
            DeviceIdentity.getMachineUuid() ?: "",
        )
        val language = locale.getDisplayLanguage(locale)
        val qaServer = if (internal) com.solvirel.api.ApiClient.getHttpAuthority() else ""
        val auth0Server = if (internal) (AppContainer.component.repositoryProvider.get() as AccountRepository).currentServer.value else ""
        val info = userManager.getAccountInfo()
        val brand = if (com.solvirel.app.build.BuildConfig.isPremium()) BrandIdentity.PREMIUM else BrandIdentity.DOCUMENTS
        val loadSuccess = LoadSuccess(options, header, build, language, qaServer, auth0Server, planInfo(info, userManager.isLoggedIn()), brand, null, false)
        val eligibility = EligibilityState(info?.seamlessSyncEligible == true, info?.seamlessSyncReadingEnabled == true)
        buildDisplayItems(loadSuccess, eligibility, !_isMigratingLiveData.value, _hasAcceptedTerms.value)
    }

    /** The copy of a settings row. */
    private fun settingTitle(key: SettingKey): Int = when (key) {
        SettingKey.ACCOUNT_SETTINGS -> R.string.settings_account_info
        SettingKey.BRAND_SEPARATION_FAQ -> R.string.BrandSeparationFaq
        SettingKey.FAQS_AND_SUPPORT -> R.string.settings_faqs_and_support
        SettingKey.REPORT_ISSUE -> R.string.settings_report_an_issue
        SettingKey.SYNC_ANCHOR -> R.string.settings_reading
        SettingKey.LANGUAGES -> R.string.settings_language_preference
        SettingKey.DOWNLOAD_SETTINGS -> R.string.settings_download
        SettingKey.AUDIO_SETTINGS -> R.string.audio_player_settings
        SettingKey.NOTIFICATION_SETTINGS -> R.string.notification_settings
        SettingKey.PRIVACY -> R.string.privacy
        SettingKey.CHECK_FOR_UPDATE -> R.string.CheckForUpdates
        SettingKey.OPEN_SOURCE_LICENSES -> R.string.settings_open_source_licenses
        SettingKey.CURRENT_SERVER -> R.string.current_server
        SettingKey.AUTH0_SERVER -> R.string.auth0_server
        SettingKey.DEV_FEATURES -> R.string.dev_features
        SettingKey.DATA_VIEWER -> R.string.data_viewer
        SettingKey.REMOTE_FLAGS -> R.string.settings_remote_flags
    }

    /**
     * The subscription row: none while signed out; the row leading to all plans without a current
     * plan; otherwise the plan's title and description with the unlock balance and where the
     * subscription stands, as a plan the app can manage when it was bought through Google Play and as
     * one it cannot otherwise.
     */
    private fun planInfo(info: com.solvirel.api.models.UserAccountInfo?, signedIn: Boolean): ConfigBase? {
        if (!signedIn) return null
        val plan = info?.membershipInfo?.currentPlan ?: return DefaultConfig2.INSTANCE
        val balance = info.unlockBalance
        val title = plan.title.orEmpty()
        val description = plan.description.orEmpty()
        // The unlocks and the line saying where the subscription stands (renewal, cancellation,
        // dunning), as the first commit's settings case 5 (CaseToViewTopLevelSettingsImpl) builds them
        // from the account entity.
        val account = mapAccountInfo(info)
        val unlocks = caseHandler.getUnlocksAvailableText(account) ?: ""
        val standing = caseHandler.getUnlockDescription(account)
        return if (plan.checkoutStore == com.solvirel.api.models.PaymentPlan.CHECKOUT_STORE_GOOGLE_PLAY) {
            SubscriptionCanManagePlans(title, description, unlocks, standing, balance != null)
        } else {
            SubscriptionCannotManagePlans(title, description, unlocks, standing, balance != null)
        }
    }

    suspend fun buildDisplayItems(
        loadSuccess: LoadSuccess,
        eligibility: EligibilityState,
        seamlessSyncEnabled: Boolean,
        override: Boolean?,
    ) {
        val items = mutableListOf<SettingOption>()

        // Any result other than these two aborts the whole build, so uiState keeps its previous
        // list. The runner is the dunning status (CaseViewDunningStatus): in dunning, the dunning
        // promo row (PlaceholderSettingOption, the adapter's view type 102) leads the list.
        when (UseCaseRunner.callSuspend(caseRunner, Unit)) {
            DunningActive -> items += PlaceholderSettingOption
            DunningInactive -> Unit
            else -> run { ErrorReporter.unexpectedBranch(); return }
        }

        when (val header = loadSuccess.header) {
            is Profile -> items += Greeting(header.greeting, header.imageUri)
            Header2Empty -> items += SignOutSettingOption
            else -> Unit
        }

        if (loadSuccess.bannerType == TierType.GREETING) {
            items += GreetingSettingOption
        }

        // A null plan adds no row, but an unknown plan type aborts the build like an unexpected
        // runner result.
        when (val plan = loadSuccess.subscriptionPlanInfo) {
            is SubscriptionCannotManagePlans ->
                items += ActiveSubscriptionBlocked(plan.showUnlocks, plan.planTitle, plan.planDescription, plan.unlocksAvailable, plan.unlocksDescription)
            is SubscriptionCanManagePlans ->
                items += SubscriptionSettingOption(plan.showUnlocks, plan.planTitle, plan.planDescription, plan.unlocksAvailable, plan.unlocksDescription)
            is DefaultConfig2 ->
                items += MetadataSettingOption
            null -> Unit
            else -> run { ErrorReporter.unexpectedBranch(); return }
        }

        loadSuccess.optionsWithCopy.forEach { (key, title) ->
            items += when (key.ordinal) {
                5 -> SelectSettingOption(title, loadSuccess.selectedLanguageName, key.ordinal)
                12 -> SelectSettingOption(title, loadSuccess.currentQaServer, key.ordinal)
                13 -> SelectSettingOption(title, loadSuccess.currentAuth0Server, key.ordinal)
                else -> SelectSettingOption(title, "", key.ordinal)
            }
            // The sync toggle is placed right after this option when the user is eligible
            if (key == SettingKey.SYNC_ANCHOR && eligibility.eligibleForUi) {
                // A non-null override wins over eligibility.readingEnabled. For example, override
                // false hides the reading state even when readingEnabled is true.
                items += BuildSettingOption(override ?: eligibility.readingEnabled, seamlessSyncEnabled)
            }
        }

        // The event fires once per eligible stretch. Turning ineligible clears the flag, so it
        // fires again the next time eligibility returns.
        if (eligibility.eligibleForUi && !seamlessToggleShown) {
            analytics.logEvent("SEAMLESS_SYNC_TOGGLE_SHOWN")
            seamlessToggleShown = true
        } else if (!eligibility.eligibleForUi) {
            seamlessToggleShown = false
        }

        with(loadSuccess.buildMetadata) {
            items += BuildInfo(environmentName, versionName, gitRevision, deviceId, resources.getString(R.string.app_name))
        }

        // toList publishes a separate copy, so later changes to items cannot reach the emitted
        // state.
        settingsResult.postValue(SettingsLoadResult(items.toList()))
    }
}

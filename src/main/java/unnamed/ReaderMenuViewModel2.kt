package unnamed

import androidx.lifecycle.MutableLiveData
import com.solvirel.app.ui.ToastUtils
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.CoroutineScope

import android.content.res.Resources
import com.solvirel.app.reader0.R
import java.util.Locale

/**
 * Builds the reader settings menu and publishes it through uiState.
 */
class ReaderMenuViewModel2(
    val caseHandler: CaseHandler,
    val downloadRepository: DataRepository,
    val libraryRepository: DataRepository,
    val cancelFlow: CancelSubscriptionFlow,
    val notesCase: NotesNavigationCase,
    val preferences: DataRepository,
    val stateMachine: StateMachine,
    val downloads: DataRepository,
    val contentRepo: DataRepository,
    val progressRepo: DataRepository,
    val navigationMachine: StateMachine,
    val cancelFlowAlt: CancelSubscriptionFlow,
    val notesCaseAlt: NotesNavigationCase,
    val settingsNavigator: SettingsNavigator,
    val clipboardRepository: ClipboardRepository,
    val stateMachineAlt: StateMachine,
    val continuationOwner: ContinuationOwner2,
    val accountRepo: DataRepository,
    val stateMachine2: StateMachine,
    val planListBinding: PlanListBinding,
    val caseRunner: CaseRunner,
    val navigatorRepository: NavigatorRepository,
    val cancelFlow2: CancelSubscriptionFlow,
    val continuationOwner2: ContinuationOwner2,
    val cancelFlow3: CancelSubscriptionFlow,
    val ownerScope: OwnerScope2,
    val startCase: StopAlternateSampleCase,
    val logger: Logger,
    val toastUtils: ToastUtils,
    val clipboardHelper: ClipboardHelper,
    val dispatchHolder: DispatchHolder,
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

    suspend fun buildDisplayItems(
        loadSuccess: LoadSuccess,
        eligibility: EligibilityState,
        seamlessSyncEnabled: Boolean,
        override: Boolean?,
    ) {
        val items = mutableListOf<SettingOption>()

        // Any result other than these two aborts the whole build, so uiState keeps its previous
        // list.
        when (UseCaseRunner.callSuspend(caseRunner, Unit)) {
            is DefaultSingleton2 -> items += PlaceholderSettingOption
            is EmptyResult -> Unit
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

package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The delete-account sheet's view model. The sheet's button launches SuspendTaskLambda2 kind 26,
 * which collects [caseToDeleteAccount] (CaseHandler's delete-account case, CaseToDeleteAccountImpl,
 * which signs the user out through its logout case) and hands each answer to
 * [onDeleteAccountResult]; [deleteState] is what the sheet shows.
 */
class DeleteAccountViewModel : ViewModel() {

    val caseToDeleteAccount: CaseHandler

    private val mutableDeleteState = MutableLiveData<DeleteAccountUiState>(DeleteAccountUiState.Idle)
    val deleteState: LiveData<DeleteAccountUiState> = mutableDeleteState

    init {
        val component = AppContainer.component
        val repository = component.repositoryProvider.get() as Repository
        val navigator = component.navigatorProvider.get() as Navigator
        val logger = component.loggerProvider.get() as Logger
        val logoutCase = CaseHandler(
            logger,
            repository,
            CredentialStore(component.context),
            navigator,
            SessionManager(),
            UserIdentityReporter(),
            component.audioPlayerControllerProvider.get() as AudioPlayerController,
        )
        caseToDeleteAccount = CaseHandler(
            repository,
            navigator,
            logoutCase,
            component.analyticsTracker2Provider.get() as AnalyticsTracker2,
            logger,
        )
    }

    fun onDeleteAccountResult(result: DeleteAccountResult) {
        mutableDeleteState.value = when (result) {
            DeleteAccountResult.DELETED -> DeleteAccountUiState.Deleted
            DeleteAccountResult.ACTIVE_MEMBERSHIP -> DeleteAccountUiState.ActiveMembership
            DeleteAccountResult.DELETE_FAILED -> DeleteAccountUiState.Failed
        }
    }
}

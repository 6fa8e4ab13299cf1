package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * AccountFlowActivity's view model: starts the Auth0 login or sign-up (AccountFlowNavigation, which
 * posts the outcome to [loginState]) and holds the activity's next step ([eventState]).
 */
class AccountFlowViewModel : ViewModel() {
    /** The activity's next step; set back to NONE once a COMPLETE has been handled. */
    val eventState = MutableLiveData(AccountFlowEvent.NONE)

    val eventLiveData: LiveData<AccountFlowEvent>
        get() = eventState

    /** The outcome of the last login or sign-up flow. */
    val loginState = MutableLiveData<FlowEvent>()

    /**
     * The Auth0 login (CaseHandler's CaseToLoginThirdPartyImpl) the sign-in and sign-up cases run,
     * built from the application component as DeleteAccountViewModel builds its cases.
     */
    private val loginCase: CaseHandler by lazy {
        val component = AppContainer.component
        CaseHandler(
            component.loggerProvider.get() as Logger,
            component.repositoryProvider.get() as Repository,
            CredentialStore(component.context),
            SessionManager(),
            AuthAnalytics(component.analyticsTracker2Provider.get() as AnalyticsTracker2),
            UserIdentityReporter(),
            kotlinx.coroutines.Dispatchers.IO,
        )
    }

    /** The login options case (AccountFlowNavigation.navigateToLogin). */
    val signInFlow: CaseToNavigateLoginOptions by lazy {
        val component = AppContainer.component
        CaseToNavigateLoginOptions(
            component.repositoryProvider.get() as AccountRepository,
            component.navigatorProvider.get() as Navigator,
            component.analyticsTracker(),
            loginCase,
            component.loggerProvider.get() as Logger,
        )
    }

    /** The sign-up options case (AccountFlowNavigation.navigateToSignUp). */
    internal val signUpNavigator: SignUpOptionsNavigator by lazy {
        val component = AppContainer.component
        SignUpOptionsNavigator(
            component.repositoryProvider.get() as AccountRepository,
            component.navigatorProvider.get() as Navigator,
            component.analyticsTracker(),
            loginCase,
            component.loggerProvider.get() as Logger,
        )
    }

    /** True while a login or sign-up flow runs (AccountFlowNavigation sets and clears it). */
    var navigating = false

    /** Whether an Auth0 flow is still running, so a recreated activity waits for its result. */
    val isActive: Boolean
        get() = navigating

    fun startLogin(action: AccountFlowAction, analyticsData: AccountFlowAnalyticsData) {
        val navigation = AccountFlowNavigation(this, action, analyticsData)
        viewModelScope.launch { navigation.navigateToLogin() }
    }

    fun startSignUp(action: AccountFlowAction, analyticsData: AccountFlowAnalyticsData) {
        val navigation = AccountFlowNavigation(this, action, analyticsData)
        viewModelScope.launch { navigation.navigateToSignUp() }
    }

    /**
     * The account flow has opened [page] (AccountFlowActivity, after openPage): the landing page
     * event goes out with the flow's analytics data, the page's name as "landing_page".
     */
    fun loadLandingPage(page: AccountFlowPage, action: AccountFlowAction, analyticsData: AccountFlowAnalyticsData) {
        val data = com.solvirel.app.constants.Analytics.AccountCreationFlow.Data()
        data.flowId = analyticsData.flowId
        data.page = analyticsData.page?.route
        data.action = (analyticsData.action ?: action).name
        data.documentId = analyticsData.documentId ?: 0
        com.solvirel.app.constants.Analytics.AccountCreationFlow.AUTHENTICATION_LANDING_PAGE_OPENED
            .logFlowWithExtras(UserManager2.instance, data, mapOf("landing_page" to page.name))
    }

    /**
     * After a purchase or sign-in for a document ([docId]): the entitlements come with the account
     * info, so it is fetched again.
     */
    fun refreshDocumentEntitlements(docId: Int) {
        UserManager2.instance.refreshAccountInfoAsync()
    }

    /** As [refreshDocumentEntitlements], for an issue opened from its hero page. */
    fun refreshEntitlementsForIssue(docId: Int) {
        UserManager2.instance.refreshAccountInfoAsync()
    }

    /** After signing in to block a user ([userId]): the account info is fetched again. */
    fun refreshUserEntitlements(userId: Int) {
        UserManager2.instance.refreshAccountInfoAsync()
    }
}

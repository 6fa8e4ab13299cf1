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
}

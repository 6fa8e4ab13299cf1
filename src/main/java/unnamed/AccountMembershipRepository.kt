package unnamed

import com.solvirel.api.ApiClient
import kotlinx.coroutines.CoroutineScope

import com.solvirel.api.models.UserAccountInfo
import com.solvirel.app.features.DevSettings

class AccountMembershipRepository(
    val accountSource: UserManager2,
    val userStore: ApiClient,
    val scope: CoroutineScope,
) : MembershipRepository {
    val plansState = EventSink2(null, RepositoryCallback(29, this))

    val plansEvents = MappedEvents(plansState, 21)

    val membershipFlow: MembershipFlow

    init {
        val source = accountSource.accountInfoState.source as AccountInfoSource
        val accountFlow: SourceFlow = Flows.create(AccountInfoCollector(source, null, 27))
        membershipFlow = MembershipFlow(19, accountFlow)
    }

    /** Whether a user is signed in (the account source's login state). */
    val isLoggedIn: Boolean
        get() = accountSource.isLoggedIn()

    fun isSubscriber(): Boolean {
        // Missing account info or membership info counts as not a subscriber.
        return accountSource.getAccountInfo()?.membershipInfo?.isSubscriber ?: false
    }

    suspend fun refreshAccountInfo(origin: String, flag: Boolean): UserAccountInfo {
        val info = userStore.fetchWithFlag(origin, flag)
        // A missing plans list throws only while the dev flag is on; otherwise the info is stored
        // anyway.
        if (info.plans == null && DevSettings.Features.apiCrashIfNoEligiblePlans.isOn) {
            throw ApiException("no eligible plans available for callback", null, null)
        }
        // Stored only after the plans check passes, so a throw leaves the stored account
        // unchanged.
        accountSource.updateAccountInfo(info, null)
        return info
    }
}

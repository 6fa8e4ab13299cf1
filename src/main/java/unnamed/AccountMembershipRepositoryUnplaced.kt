package unnamed

import com.solvirel.api.models.UserAccountInfo
import com.solvirel.app.features.DevSettings

/*
 * Kept out of the build (unplaced: never read, what it stands for is in no file): members of
 * AccountMembershipRepository moved word for word out of unnamed/AccountMembershipRepository.kt.
 * No file reads the plans state, the plans events or the membership flow, or calls
 * refreshAccountInfo; their types (MembershipRepository, RepositoryCallback, MappedEvents,
 * MembershipFlow, AccountInfoSource, SourceFlow, Flows, AccountInfoCollector) and
 * ApiClient.fetchWithFlag are in no file. The class declaration was
 * `class AccountMembershipRepository(accountSource, userStore, scope) : MembershipRepository`.
 * They go back once a reader and their types exist.
 */
private class AccountMembershipRepositoryUnplaced(private val repository: AccountMembershipRepository) {
    private val accountSource get() = repository.accountSource
    private val userStore get() = repository.userStore
    val plansState = EventSink2(null, RepositoryCallback(29, repository))

    val plansEvents = MappedEvents(plansState, 21)

    val membershipFlow: MembershipFlow

    init {
        val source = accountSource.accountInfoState.source as AccountInfoSource
        val accountFlow: SourceFlow = Flows.create(AccountInfoCollector(source, null, 27))
        membershipFlow = MembershipFlow(19, accountFlow)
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

package unnamed

import com.solvirel.api.ApiClient
import kotlinx.coroutines.CoroutineScope


class AccountMembershipRepository(
    val accountSource: UserManager2,
    val userStore: ApiClient,
    val scope: CoroutineScope,
) {
    // The plans state, plans events and membership flow, the MembershipRepository supertype and
    // refreshAccountInfo are read by no file and stand on types in no file: moved word for word to
    // the kept-out AccountMembershipRepositoryUnplaced.kt.

    /** Whether a user is signed in (the account source's login state). */
    val isLoggedIn: Boolean
        get() = accountSource.isLoggedIn()

    fun isSubscriber(): Boolean {
        // Missing account info or membership info counts as not a subscriber.
        return accountSource.getAccountInfo()?.membershipInfo?.isSubscriber ?: false
    }
}

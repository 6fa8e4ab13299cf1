package unnamed

/**
 * Keeps the survey SDK's user in line with the account: after a sign-in the user's attributes are
 * sent again (off the main thread, as the start does).
 */
class AccountStateListener(private val userManager: UserManager2) {
    fun onAccountStateChanged(loggedIn: Boolean) {
        if (loggedIn) {
            BackgroundExecutor.execute { userManager.updateTalsanoUser() }
        }
    }
}

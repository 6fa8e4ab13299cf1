package unnamed

/**
 * Told by SolvirelApp when the device is back online: a signed-in user's account data is fetched
 * again, since it may have changed while offline.
 */
class ReconnectHandler(private val userManager: UserManager2) {
    fun onReconnected() {
        if (userManager.isLoggedIn()) {
            userManager.refreshAccountInfoAsync()
        }
    }
}

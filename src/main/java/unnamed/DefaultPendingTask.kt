package unnamed

/**
 * Pending while a signed-in user's account data has not been loaded (the start was offline, or
 * the fetch failed); running it fetches the account data again.
 */
class DefaultPendingTask private constructor() : PendingTaskManager.Task {
    override fun isPending(): Boolean {
        val userManager = UserManager2.instance ?: return false
        return userManager.isLoggedIn() && userManager.getAccountInfo() == null
    }

    override fun run() {
        UserManager2.instance.refreshAccountInfoAsync()
    }

    companion object {
        @JvmField
        val INSTANCE = DefaultPendingTask()
    }
}

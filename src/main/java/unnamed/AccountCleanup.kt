package unnamed

/**
 * Runs after a sign-out: the cached API answers of the previous user are dropped, so the next
 * requests fetch whole answers.
 */
class AccountCleanup(private val repository: Repository, private val logger: Logger) {
    fun onLoggedOut() {
        if (repository.isLoggedIn()) return
        ApiUtils.invalidateCache()
        logger.info("AccountCleanup", "Cleared cached API answers after sign-out")
    }
}

package unnamed

import com.solvirel.app.SolvirelApp

/**
 * The sync SolvirelApp starts on the IO dispatcher, once per process: a signed-in user's account
 * is refreshed through the data gateway, and the periodic sync jobs are set for the sign-in state.
 */
class StartupSync(
    private val repository: Repository,
    private val logger: Logger,
    private val syncStateStore: SyncStateStore,
    private val syncScheduler: SyncWorkScheduler,
    private val userSession: UserManager2,
) {
    suspend fun run() {
        if (!syncStateStore.markStartupSynced()) return
        val loggedIn = userSession.isLoggedIn()
        if (loggedIn) {
            try {
                repository.refreshAccount()
            } catch (e: Exception) {
                logger.error("StartupSync", "Account refresh at start failed", e)
            }
        }
        syncScheduler.scheduleSync(loggedIn, SolvirelApp.instance)
    }
}

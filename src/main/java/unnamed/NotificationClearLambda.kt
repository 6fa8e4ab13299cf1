/*
 * Picks a repository action by kind: 0 returns the result of the config's fetchAppUpdate, and any
 * other value runs syncIfSubscribed and returns Unit.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class NotificationClearLambda(val repository: AccountRepository, val kind: Int) {
    suspend operator fun invoke(scope: CoroutineScope): Any? {
        return when (kind) {
            0 -> repository.config.fetchAppUpdate()
            else -> {
                repository.syncIfSubscribed()
                Unit
            }
        }
    }
}

package unnamed

import dagger.internal.Provider
import kotlin.coroutines.CoroutineContext

/**
 * Runs the refresh of the account data on [context] (RefreshCoroutine). The refresher is taken
 * from its provider at each use, because the data gateway it reaches is itself built on the
 * account holder that this runner is handed to.
 */
class RefreshRunner(
    private val refresherProvider: Provider<*>,
    @JvmField val context: CoroutineContext,
) {
    val refresher: Any?
        get() = refresherProvider.get()
}

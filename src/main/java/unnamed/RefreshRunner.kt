package unnamed

import dagger.internal.Provider
import kotlin.coroutines.CoroutineContext

/**
 * Runs the refresh of the account data on [context] (RefreshCoroutine). The refresher is taken
 * from its provider at each use, because the data gateway it reaches is itself built on the
 * account holder that this runner is handed to.
 *
 * The same binding is the app's [EventLogger] (page views, UserManager2.eventLogger): messages go
 * to the app log.
 */
class RefreshRunner(
    private val refresherProvider: Provider<*>,
    @JvmField val context: CoroutineContext,
) : EventLogger {
    val refresher: Any?
        get() = refresherProvider.get()

    override fun log(timestampMs: Long, message: String?) {
        Logger.info(getName(), message)
    }

    override fun getName(): String = javaClass.simpleName

    // The app log writes each message at once: nothing is held back.
    override fun flush() {
    }
}

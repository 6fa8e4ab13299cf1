package unnamed

import java.util.function.Function

/**
 * Takes the failure of the future that builds the request signer off the main thread
 * (SolvirelApp): it is logged instead of being thrown, and the future completes with null.
 * [kind] is kept from the caller's constructor shape; 0 is the only kind in use.
 */
class BackendErrorHandler(private val kind: Int) : Function<Throwable, Void?> {
    override fun apply(error: Throwable): Void? {
        Logger.error("SolvirelApp", error)
        return null
    }
}

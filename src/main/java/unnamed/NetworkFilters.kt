package unnamed

import rx.functions.Func1

/** Filters for connectivity streams. */
object NetworkFilters {
    /** Passes only connected states. */
    @JvmField
    val IS_CONNECTED: Func1<Boolean?, Boolean> = Func1 { connected -> connected == true }
}

package unnamed

import rx.functions.Func1

/** Filters for queue streams. */
object StreamFilters {
    /** Passes every item that is present (drops nulls). */
    @JvmField
    val DEFAULT: Func1<Any?, Boolean> = Func1 { item -> item != null }
}

/*
 * A playback error that wraps any throwable, which cause() returns as it is.
 */
package unnamed

data class UnknownPlaybackError(val throwable: Throwable) : LayoutBoundsCalculator(400, 0) {
    override fun cause(): Throwable {
        return throwable
    }

    override fun toString(): String {
        return "UnknownPlaybackError(throwable=" + throwable + ")"
    }
}

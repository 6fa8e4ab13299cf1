/*
 * Wraps a Throwable as a LayoutBoundsCalculator, returning it from error; toString prints it as
 * DrmPlaybackError.
 */
package unnamed

data class DrmPlaybackError2(
    val throwable: Throwable
) : LayoutBoundsCalculator(702, 0) {
    override val error: Throwable
        get() = throwable

    override fun toString(): String = "DrmPlaybackError(throwable=$throwable)"
}

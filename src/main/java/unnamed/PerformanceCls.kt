/*
 * Holds one score with an optional timestamp, target selector and before and after rectangles.
 */
package unnamed

    data class PerformanceCls(
        val score: Number,
        val timestamp: Long?,
        val targetSelector: String?,
        val previousRect: PreviousRect?,
        val currentRect: PreviousRect?
    )

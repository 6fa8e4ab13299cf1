/*
 * Reading-progress success state wrapping a progress flow; toString labels it Success.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

data class TrackedProgressSuccess(val trackedReadingProgress: Flow<TrackedReadingProgress>) : ReadingProgressState() {
    override fun toString(): String = "Success(trackedReadingProgress=$trackedReadingProgress)"
}

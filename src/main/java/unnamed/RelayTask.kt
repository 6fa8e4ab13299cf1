package unnamed

import com.solvirel.dataia.audio.model.DataAudioAnalyticModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow

/**
 * The credit tracker's listened-time watcher (NewAudioSessionCase.startPlaybackMonitoring launches it as
 * AudioCreditTracker.pendingJob, kind 17): adds up the listened time of the positions (a forward step
 * counts as the tracker credits it, up to one 15-second step at the current speed plus 1000 ms); once it
 * reaches 30 minutes it records has_ever_listened_to_30_minutes, clears the tracker's pendingJob and stops
 * (SuspendStateMachine8 case 10, moved here from its unbuilt cases: the step of this collection).
 */
class RelayTask(
    private val source: Flow<*>,
    private val tracker: AudioCreditTracker,
    completion: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        var listenedMs = 0L
        var lastPositionMs: Long? = null
        kotlinx.coroutines.coroutineScope {
            val watch = this
            source.collect { value ->
                val model = value as DataAudioAnalyticModel
                val previous = lastPositionMs
                lastPositionMs = model.currentPositionMs
                if (previous != null) {
                    val step = model.currentPositionMs - previous
                    if (step >= 0 && step <= (model.playbackSpeed * 15000.0f).toInt() + 1000) listenedMs += step
                }
                if (listenedMs >= 30 * 60 * 1000L) {
                    val listened = true.toString()
                    // The flag is stored as the string "true", not as a boolean.
                    UserAttributes.set(ParamsHolder("has_ever_listened_to_30_minutes", listened))
                    tracker.pendingJob = null
                    // Runs last, so the attribute and the cleared pendingJob are already in place
                    // when the scope is cancelled.
                    watch.cancel(null)
                }
            }
        }
    }
}

/** One user attribute: [key] and its [value]. */
class ParamsHolder(val key: String, val value: String)

/** The listener's user attributes (e.g. has_ever_listened_to_30_minutes), kept in the app's preferences. */
object UserAttributes {
    @JvmStatic
    fun set(attribute: ParamsHolder) {
        PreferenceStore.get("user_attributes").edit().putString(attribute.key, attribute.value).apply()
    }
}

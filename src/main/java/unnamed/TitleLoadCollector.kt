package unnamed

import android.os.SystemClock
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.firstOrNull
import kotlin.jvm.internal.Ref

/**
 * The title-load watcher of an audio session (NewAudioSessionCase's titleLoadJob, AudioSuspendTask case 2):
 * collects the player's positions of document [docId]; the first position after the session started is the
 * title loaded, recorded once ([recorded]) through the session case's trackTitleLoadTime as a play load
 * (the time since the watcher started, over the playing session's connection). Once [sessionJob] is no
 * longer active the watcher stops ([ownJob], the collecting coroutine's job).
 */
class TitleLoadCollector(
    private val docId: Int,
    private val recorded: Ref.BooleanRef,
    private val sessionCase: NewAudioSessionCase,
    private val sessionJob: Job,
    private val ownJob: Job?,
) : FlowCollector<Long?> {

    private val startedAt = SystemClock.elapsedRealtime()

    override suspend fun emit(value: Long?) {
        if (!sessionJob.isActive) {
            ownJob?.cancel(null)
            return
        }
        if (value == null || recorded.element) return
        val state = sessionCase.player.audioState().firstOrNull() ?: return
        if (state.docId != docId) return
        recorded.element = true
        val connection = LoadConnection(state.dataMethod?.name ?: ConnectivityStatus.NONE.name)
        val event = LoadTimeEvent(SystemClock.elapsedRealtime() - startedAt, connection, LoadMetadata(emptyMap()))
        sessionCase.trackTitleLoadTime(event, state.audioSession)
    }
}

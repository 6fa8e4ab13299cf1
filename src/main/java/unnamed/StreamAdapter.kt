package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A mapped stream of the audio session (NewAudioSessionCase), one class for the kinds it builds:
 * - 1: the listener's actions on the player (AudioPlayerImpl.sessionFlow: the request and the global
 *   position it was made at) as [AudioActionEventEntity]s (the kept-out OperatorFlowMapper case 2); the
 *   pair carries no target nor playback state, so both stay the request's position and null; null
 *   while no request is reported;
 * - 7: the playing document's entitlement decisions (AudioPlaybackHaltCoroutine, combined and
 *   deduplicated by the caller) as the player carries them out ([AudioPlayerState]).
 */
class StreamAdapter(private val source: Flow<*>, private val kind: Int) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            1 -> source.collect { value ->
                val request = value as Pair<*, *>?
                collector.emit(request?.let { AudioActionEventEntity((it.first as SeekMode).toAudioAction(), it.second as Long, it.second as Long, null) })
            }
            7 -> source.collect { collector.emit(it as AudioPlayerState) }
        }
    }
}

/** The [AudioAction] a listener's request reports as; the skips and plain seeks are seeks. */
fun SeekMode.toAudioAction(): AudioAction = when (this) {
    SeekMode.PLAY -> AudioAction.PLAY
    SeekMode.PAUSE -> AudioAction.PAUSE
    SeekMode.SEEK, SeekMode.SEEK_FORWARD, SeekMode.SEEK_REWIND -> AudioAction.SEEK
    SeekMode.FAST_FORWARD -> AudioAction.FAST_FORWARD
    SeekMode.REWIND -> AudioAction.REWIND
    SeekMode.NEXT_CHAPTER -> AudioAction.NEXT_CHAPTER
    SeekMode.PREV_CHAPTER -> AudioAction.PREV_CHAPTER
    SeekMode.GO_TO_CHAPTER -> AudioAction.GO_TO_CHAPTER
}

package unnamed

import com.solvirel.dataia.audio.model.DataAudioActionEvent
import com.solvirel.dataia.audio.model.DataAudioAnalyticModel
import kotlinx.coroutines.flow.Flow

/**
 * Hands values on for the audio session (NewAudioSessionCase), one class for the shapes it builds:
 * - (handler, completion, 17): the player's aux event callback; each event goes to handler
 *   (AuxEventHandler).
 * - (source, receiver, completion, kind), run as a job: collects source and hands each value to
 *   receiver; 25: the player (AudioPlayerImpl) carries out each entitlement decision; 27: the credit
 *   tracker (AudioCreditTracker) credits up to each position (DataAudioAnalyticModel); 28: it credits up
 *   to where each listener action was made and goes on from its target (DataAudioActionEvent).
 */
class ForwardingTask private constructor(
    private val kind: Int,
    private val source: Any?,
    private val receiver: Any?,
) : suspend (Any?) -> Unit {

    constructor(handler: suspend (Any?) -> Unit, completion: Any?, kind: Int) : this(kind, handler, null)

    constructor(source: Flow<*>, receiver: Any, completion: Any?, kind: Int) : this(kind, source, receiver)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(value: Any?) {
        when (kind) {
            17 -> (source as suspend (Any?) -> Unit)(value)
            25 -> (source as Flow<*>).collect { (receiver as AudioPlayerImpl).applyEntitlement(it as AudioPlayerState) }
            27 -> (source as Flow<*>).collect { value ->
                val model = value as DataAudioAnalyticModel
                AudioCreditTracker.trackCredit(receiver as AudioCreditTracker, model.currentPositionMs, model.currentPositionMs, model, null)
            }
            28 -> (source as Flow<*>).collect { value ->
                val event = value as DataAudioActionEvent
                // An action without a playback state has nothing to credit.
                val model = event.playbackState ?: return@collect
                AudioCreditTracker.trackCredit(receiver as AudioCreditTracker, event.initialGlobalPos, event.targetGlobalPos, model, event.action)
            }
        }
    }
}

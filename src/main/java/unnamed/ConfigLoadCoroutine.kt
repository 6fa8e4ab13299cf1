/*
 * Runs one of four suspending lookups chosen by caseIndex, each returning the first value of a
 * flow taken from the owner's player holder or player.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class ConfigLoadCoroutine(private val owner: NewAudioSessionCase, private val caseIndex: Int) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        // Any caseIndex other than 0, 1 or 2 falls through to the cache flow.
        when (caseIndex) {
            0 -> return FlowViewUtils.firstOrNull(owner.playerHolder.positionFlow())
            1 -> return FlowViewUtils.firstOrNull(owner.playerHolder.durationFlow())
            2 -> return FlowViewUtils.firstOrThrow((owner.player as AccountRepository).observeReaderZoom())
            else -> return FlowViewUtils.firstOrThrow((owner.player as AccountRepository).observeCache())
        }
    }
}

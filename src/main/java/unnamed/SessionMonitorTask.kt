package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * The two watchers NewAudioSessionCase.startPlaybackMonitoring launches for a session, one class for
 * both shapes it builds:
 * - (owner, docId, nextDocId, null), the follow-up monitor: watches whether playback is inside a cue
 *   (a chapter that is not visible: the end-of-preview or next-title cue PlaybackStateLoader appends)
 *   and hands each change to PlaybackEventCollector's cue-boundary mode, which marks the title
 *   finished at the cue, seeds its progress and, offline with the next title not downloaded, ends
 *   the session.
 * - (owner, docId, referrer, startPosition, null, kind), the session job: observePreferences, which
 *   offers the Wi-Fi streaming alert when playback switches to cellular data.
 */
class SessionMonitorTask private constructor(
    private val owner: NewAudioSessionCase,
    private val docId: Int,
    private val nextDocId: Int?,
    private val referrer: String?,
    private val startPosition: Int?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    constructor(owner: NewAudioSessionCase, docId: Int, nextDocId: Int?, completion: Any?) :
        this(owner, docId, nextDocId, null, null, 0)

    constructor(owner: NewAudioSessionCase, docId: Int, referrer: String, startPosition: Int?, completion: Any?, kind: Int) :
        this(owner, docId, null, referrer, startPosition, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            // A state with no chapter counts as outside any cue.
            0 -> owner.player.audioState()
                .map { state -> state?.chapter?.isVisible == false }
                .distinctUntilChanged()
                .collect(PlaybackEventCollector(ValueHolder4(), owner, docId, nextDocId))
            else -> owner.observePreferences(docId, referrer!!, startPosition)
        }
    }
}

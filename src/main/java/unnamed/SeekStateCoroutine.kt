/*
 * Handles seek events of type 1: on the IO context it stores the new bookmark and signals the seek
 * direction to the journey cycle, then emits an AudioActionEvent with both positions.
 */
package unnamed

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

internal suspend fun seekStateCoroutine(session: AudioPlayerImpl, eventType: Int, lastBookmark: SegmentRange, currentBookmark: SegmentRange) {

    if (eventType != 1) {
        return
    }
    var lastSeekAction: Long = 0
    var currentSeekAction: Long = 0

    // Each position is timing start plus offset, so a start of 1000 and an offset of 250 give
    // 1250; without timing it stays 0.
    lastBookmark.segment?.timing?.let {
        lastSeekAction = it.start + lastBookmark.offset
    }
    withContext(session.ioContext) {
        session.bookMark = currentBookmark
        when (session.pendingRequest) {
            SeekMode.SEEK_FORWARD -> Journey.getCycle()?.seekingForward(session.journey)
            SeekMode.SEEK_REWIND -> Journey.getCycle()?.seekingRewind(session.journey)
            else -> Unit
        }
    }
    currentBookmark.segment?.timing?.let {
        currentSeekAction = it.start + currentBookmark.offset
    }

    session.sessionFlow.l(
        null,
        AudioActionEvent(
            action = session.pendingRequest ?: SeekMode.SEEK,
            lastSeekAction,
            currentSeekAction,
            session.playbackSnapshot.first()
        )
    )

    // Cleared only after emitting, so the event carries the pending mode; with none it reports
    // SEEK.
    session.pendingRequest = null
}

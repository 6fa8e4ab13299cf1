/*
 * Runs one of several player actions, picked by an integer code, when invoked as a suspend
 * function, and reads and changes state on the owning AudioPlayerImpl. The next, previous, rewind
 * and fast-forward actions first return early when the underlying player reports playback state 1.
 * Before each seek, pendingRequest is set to a SeekMode so the owner can tell what caused the
 * seek. Rewind and fast-forward turn the player's item-local position into a global one with
 * toGlobalPosition, shift it by reportIntervalSeconds, and seek through seekToGlobalPosition with
 * the current playable's chapters.
 */
package unnamed

/**
 * Player action run as a coroutine on behalf of [AudioPlayerImpl]; [action] selects which one.
 */
internal class AudioPlayerSeekJob(
    private val player: AudioPlayerImpl,
    private val action: Int
) : suspend (LaunchScope) -> Any {

    /**
     * Codes 0 and 1 both run isAtLastItem, and any code outside 0..6 runs endOfPreview; actions
     * that return nothing hand back Unit as the result.
     */
    override suspend fun invoke(scope: LaunchScope): Any = when (action) {
        0, 1 -> isAtLastItem()
        2 -> currentSpeed()
        3 -> next()
        4 -> previous()
        5 -> rewind()
        6 -> fastForward()
        else -> endOfPreview()
    }

    /**
     * Compares the current item index with windowCount - 1, so index 4 in a five-window timeline
     * gives 4 == 4 and true.
     */
    private fun isAtLastItem(): Boolean {
        val currentIndex = player.player?.currentMediaItemIndex()
        val lastIndex = player.player?.let { it.currentTimeline().windowCount() - 1 }
        return currentIndex == lastIndex
    }

    /**
     * Falls back to normal speed 1.0f when there is no player.
     */
    private fun currentSpeed(): Float {
        return player.player?.playbackSpeed() ?: 1.0f
    }

    fun next() {
        // Playback state 1 is idle.
        if (player.player?.playbackState() == 1) return

        // This is the same last-item test as isAtLastItem, so seekToNext is never called from the
        // final item.
        val currentIndex = player.player?.currentMediaItemIndex()
        val lastIndex = player.player?.let { it.currentTimeline().windowCount() - 1 }
        if (currentIndex == lastIndex) return

        val document = player.currentPlayableFlow.value?.document
        // A missing document or a limit of 0 means no preview restriction applies.
        val previewLimit = document?.previewLengthMs ?: 0L
        if (previewLimit > 0L) {
            // Do not move into an item that starts beyond the preview limit.
            val nextIndex = (player.player?.currentMediaItemIndex() ?: 0) + 1
            // A missing track at nextIndex gives start 0, which is below any positive limit, so
            // the move goes ahead; with limit 60000 and a next start of 90000 the method returns.
            val nextStart = document?.tracks?.getOrNull(nextIndex)?.startOffsetMs ?: 0L
            if (nextStart >= previewLimit) return
        }
        // Set before the seek so the owner can attribute the resulting position change to this
        // request.
        player.pendingRequest = SeekMode.NEXT_CHAPTER
        player.player?.seekToNext()
    }

    fun previous() {
        if (player.player?.playbackState() == 1) return

        // The first 3000 ms of the current item count as its start; with no player this is false.
        val atStart = player.player?.let { it.currentPosition() < 3000L } ?: false

        // Any state other than PLAYING counts as paused, and a missing snapshot counts as not
        // paused.
        val isPaused = player.playbackSnapshotFlow.value?.let { it.state != PlaybackState3.PLAYING } ?: false

        // While playing past 3 s the current item restarts at 0; otherwise playback steps back one
        // item, e.g. at 1500 ms on index 2 it seeks to item 1 at 0.
        if (!atStart && !isPaused) {
            player.pendingRequest = SeekMode.PREV_CHAPTER
            player.player?.seekToPosition(0L)
        } else {
            val currentIndex = player.player?.currentMediaItemIndex() ?: -1
            // At the first item or with no player (index -1) nothing happens and pendingRequest is
            // left unchanged.
            if (currentIndex > 0) {
                player.pendingRequest = SeekMode.PREV_CHAPTER
                player.player?.seekToItem(currentIndex - 1, 0L)
            }
        }
    }

    fun rewind() {
        if (player.player?.playbackState() == 1) return

        // The step is reportIntervalSeconds in milliseconds, e.g. 15 gives 15000.
        val durationMilliseconds = player.reportIntervalSeconds * 1000L
        val globalTime = player.player?.let { player.toGlobalPosition(it.currentPosition()) }
            ?: 0L
        // Clamped at the start: a global time of 8000 with a 15000 step gives 0.
        val rewindPositionMillis = (globalTime - durationMilliseconds).coerceAtLeast(0L)

        // pendingRequest is set even when no playable or player is present and no seek follows.
        player.pendingRequest = SeekMode.REWIND
        val playable = player.currentPlayableFlow.value
        if (playable != null) {
            val chapters = playable.chapters
            val conn = player.player
            if (conn != null) {
                player.seekToGlobalPosition(conn, rewindPositionMillis, chapters)
            }
        }
    }

    fun fastForward() {
        if (player.player?.playbackState() == 1) return
        val durationMilliseconds = player.reportIntervalSeconds * 1000L
        val globalTime = player.player?.let { player.toGlobalPosition(it.currentPosition()) }
            ?: 0L
        var fastPositionMillis = globalTime + durationMilliseconds
        // Total duration is looked up by the current playable's docId; a missing entry becomes
        // Long.MAX_VALUE.
        val totalDuration = player.durationsById[player.currentPlayableFlow.value?.docId]
            ?: Long.MAX_VALUE
        // The target is capped at the document's total duration. An unknown duration leaves
        // the target uncapped.
        if (fastPositionMillis > totalDuration) fastPositionMillis = totalDuration
        player.pendingRequest = SeekMode.FAST_FORWARD
        val playable = player.currentPlayableFlow.value
        if (playable != null) {
            val chapters = playable.chapters
            val conn = player.player
            if (conn != null) {
                player.seekToGlobalPosition(conn, fastPositionMillis, chapters)
            }
        }
    }

    private fun endOfPreview() {
        // An empty timeline or a missing player gives -1, so nothing is done; otherwise playback
        // jumps to the start of the last item and resumes, without the state-1 check the other
        // actions make.
        val lastIndex = (player.player?.let { it.currentTimeline().windowCount() } ?: 0) - 1
        if (lastIndex >= 0) {
            player.player?.seekToItem(lastIndex, 0L)
            player.player?.setPlayWhenReady(true)
            Logger.log("AudioPlayerImpl", "endOfPreviewJob: stage 2 seekTo($lastIndex) + playWhenReady=true")
        }
    }

}

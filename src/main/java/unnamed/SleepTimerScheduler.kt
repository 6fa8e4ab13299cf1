package unnamed

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * What CaseToStartSleepTimer (AudioPlayerSink case 30) starts the sleep timer through, written from its
 * callers (startSleepTimer, resetSleepTimer): [sessionStore] is the timer's session on the audio player.
 */
class SleepTimerScheduler(@JvmField val sessionStore: SleepTimerSession)

/**
 * The sleep timer of [controller]'s player: a session started at a wall-clock time for a number of ms
 * (-1: to the end of the chapter playing) counts down in the player's sleepTimerFlow and pauses playback
 * when it runs out (AudioPlayerImpl.runSleepTimer; its job is the player's sleepJob, cleared when it ends).
 */
class SleepTimerSession(private val controller: AudioPlayerController) {

    /** The time left on the running timer in ms; null when none runs. */
    val timeLeft: StateFlow<Long?> get() = controller.audioPlayer.sleepTimerFlow

    fun startSession(startedAtMillis: Long, remainingMillis: Long) {
        val player = controller.audioPlayer
        player.coroutineScope.launch(player.mainContext) {
            val duration = if (remainingMillis >= 0L) {
                remainingMillis - (System.currentTimeMillis() - startedAtMillis)
            } else {
                // End of chapter: the time from the position played to the start of the next chapter (or the end).
                val progress = controller.positionFlow().first().progress
                val chapterEnd = progress.chapters.firstOrNull { it.startTimeMs > progress.elapsedMs }?.startTimeMs
                    ?: (progress.elapsedMs + progress.remainingMs)
                chapterEnd - progress.elapsedMs
            }
            player.sleepJob?.cancel()
            player.sleepTimerFlow.value = duration
            val job = player.coroutineScope.launch { AudioPlayerImpl.runSleepTimer(player, null) }
            player.sleepJob = job
            // As the first commit's completion handler (ViewModelLambda 1): the ended job is no longer the player's.
            job.invokeOnCompletion { if (player.sleepJob === job) player.sleepJob = null }
        }
    }

    /** Ends the running timer, if any: playback goes on. */
    fun endSession() {
        val player = controller.audioPlayer
        player.sleepJob?.cancel()
        player.sleepTimerFlow.value = null
    }
}

package unnamed

import android.content.SharedPreferences
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/*
 * The repository's members the audio player's state case (CaseToViewAudioPlayerState) reads,
 * written as extensions (AccountRepository.kt itself stays as it is).
 */

/**
 * The audio chapter playing at [progress]: the last of its chapters (in playing order) that starts
 * at or before the time played; null when the document has no audio chapters.
 */
fun Repository.chapterAt(progress: PlayerProgress): AudioChapterEntity? =
    progress.chapters.lastOrNull { it.startTimeMs <= progress.elapsedMs } ?: progress.chapters.firstOrNull()

/**
 * Whether the sleep timer is set to end with the chapter (or episode) playing: the sleep timer
 * option stored under "sleep_timer_selection" (AccountRepository.setSleepTimerMode), now and on
 * each change.
 */
fun Repository.sleepTimerEndFlow(): Flow<Boolean> = callbackFlow {
    val preferences = PreferenceStore.get("feature_filename")
    fun endsWithChapter(): Boolean =
        preferences.getString("sleep_timer_selection", null).let { it == "END_OF_CHAPTER" || it == "END_OF_EPISODE" }
    trySend(endsWithChapter())
    val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        if (key == "sleep_timer_selection") trySend(endsWithChapter())
    }
    preferences.registerOnSharedPreferenceChangeListener(listener)
    awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
}

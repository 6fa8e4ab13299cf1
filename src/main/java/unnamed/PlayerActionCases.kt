package unnamed

import androidx.lifecycle.viewModelScope
import com.solvirel.domain.entities.NavigationDestinations
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

/*
 * What the audio player screen's jobs (PlayerActionsSuspendLambda) run, under the names the jobs read
 * them by on AudioPlayerViewModel (extension properties, as SettingsRowNavigation gives the settings
 * list its cases). The menus open through the view model's own navigation case (bookmarkMessageSink,
 * CaseToNavigateSimpleDestination); seeks and the refresh go to the player all the view model's cases
 * are built over (ModelFactory case 1 hands each the same AudioPlayerController).
 */

/** One of the player screen's actions: [handleCommand] runs it with the request and answers its result. */
class PlayerScreenAction<in R, out T>(private val action: suspend (R) -> T) {
    suspend fun handleCommand(request: R): T = action(request)
}

/** Suspends until the job a player action started has finished. */
suspend fun Deferred<*>.awaitCompletion() {
    await()
}

/** The request that readies the player for a skip or a chapter jump. */
object SeekPreparation

/** Opens the audio player settings, telling the screen where it was opened from. */
data class OpenSettingsRequest(val source: PlayerSettingsSource)

/** The audio player screen was shown: [page] is the page name its page view is reported under. */
data class ScreenReport(val page: String)

/** Moves the playback to [positionMs], counted over the whole title. */
data class SeekToRequest(val positionMs: Long)

/** The player the view model's cases command. */
val AudioPlayerViewModel.playerController: AudioPlayerController
    get() = annotationSaver.player

/** Opens [destination] with the view model's navigation case. */
private fun AudioPlayerViewModel.navigateAction(destination: NavigationDestinations) =
    PlayerScreenAction<Unit, Any?> { UseCaseRunner.execute(bookmarkMessageSink, destination) }

/**
 * Before a skip or a chapter jump: drops the seek bar's preview position (CaseToSetSeekPreviewPositionImpl's),
 * so the bar follows the player again; the answer completes once it is dropped.
 */
val AudioPlayerViewModel.prepareForSeek: PlayerScreenAction<SeekPreparation, Deferred<Unit>>
    get() = PlayerScreenAction { viewModelScope.async { playerController.seekPreviewPosition.value = null } }

/** The player's settings screen. */
val AudioPlayerViewModel.openSettingsAction: PlayerScreenAction<OpenSettingsRequest, Any?>
    get() = PlayerScreenAction { UseCaseRunner.execute(bookmarkMessageSink, NavigationDestinations.AudioPlayerSettings(it.source)) }

/** Shows the jump-back hint for a while once the document is loaded (showTemporaryHints). */
val AudioPlayerViewModel.showHintsAction: PlayerScreenAction<Unit, Unit>
    get() = PlayerScreenAction { AudioPlayerViewModel.showTemporaryHints(this) }

/**
 * Reports the page view of the player screen (NewAudioSessionCase.trackPageView) for the document the
 * screen was opened with; nothing is sent without a document id or a known document type.
 */
val AudioPlayerViewModel.screenReporter: PlayerScreenAction<ScreenReport, Unit>
    get() = PlayerScreenAction {
        val docId = savedStateHandle.get<Int>("doc_id") ?: -1
        val documentType = savedStateHandle.get<String>("document_type")
            ?.let { typeKey -> DocumentType.entries.firstOrNull { it.value == typeKey } }
        if (docId > 0 && documentType != null) {
            audioSessionCase.trackPageView(docId, playerController.sessionId ?: "", CompletableDeferred(documentType))
        }
    }

/** Closes the player screen. */
val AudioPlayerViewModel.closePlayerAction: PlayerScreenAction<Unit, Any?>
    get() = navigateAction(NavigationDestinations.ReturnBackInHistory)

/** The playback speed menu. */
val AudioPlayerViewModel.openSpeedAction: PlayerScreenAction<Unit, Any?>
    get() = navigateAction(NavigationDestinations.AudioPlaybackSpeedMenu)

/** The sleep timer menu, through the view model's sleep timer case (a NotesNavigationCase: it opens what it is handed). */
val AudioPlayerViewModel.openSleepTimerAction: PlayerScreenAction<Unit, Any?>
    get() = PlayerScreenAction { UseCaseRunner.execute(sleepTimerCase, NavigationDestinations.AudioSleepTimerMenu) }

/** Moves the playback to the request's position (AudioPlayerController.seekToPosition). */
val AudioPlayerViewModel.seekToAction: PlayerScreenAction<SeekToRequest, Unit>
    get() = PlayerScreenAction { playerController.seekToPosition(it.positionMs) }

/** Refreshes the player's session and the title it plays (AudioPlayerController.refreshTitle). */
suspend fun AudioPlayerViewModel.refreshPlayback() {
    playerController.refreshTitle()
}

/**
 * Where the seek bar stands, in ms over the whole title (kept unsigned): the preview position while the
 * bar is dragged, else the state's progress, as a fraction of the playing title's duration.
 */
val ColorData.seekValue: UInt
    get() {
        val player = AppContainer.component.contentStore.get() as AudioPlayerController
        val duration = player.audioPlayer.playbackSnapshotFlow.value?.duration ?: 0L
        val fraction = (player.seekPreviewPosition.value ?: progress).coerceIn(0.0f, 1.0f)
        return (duration * fraction).toLong().coerceIn(0L, UInt.MAX_VALUE.toLong()).toUInt()
    }

/** The bits of an unsigned value as an Int (read back as unsigned by the caller). */
fun toRawInt(value: UInt): Int = value.toInt()

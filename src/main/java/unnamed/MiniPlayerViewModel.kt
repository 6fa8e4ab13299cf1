package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solvirel.domain.entities.NavigationDestinations
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The bottom bar's mini player (MiniPlayerFragment, shown in miniPlayerV3 by ShowMiniPlayerV3): the
 * document the audio player is playing, whether it plays, and its position and duration, all read
 * from the app's AudioPlayerController. A tap on play/pause commands the player; a tap on the
 * player opens the full audio player on that document.
 */
class MiniPlayerViewModel : ViewModel() {

    private val controller: AudioPlayerController =
        AppContainer.component.audioPlayerControllerProvider.get()

    private val navigator: Navigator = AppContainer.component.navigatorProvider.get() as Navigator

    /** The document playing; null while nothing is loaded. */
    val playable: StateFlow<AudioPlayable?> =
        controller.activePlaybackFlow().stateIn(viewModelScope, SharingStarted.Eagerly, null)

    val isPlaying: StateFlow<Boolean> =
        controller.isPlayingFlow.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    val position: StateFlow<Long?> =
        controller.getPositionFlow().stateIn(viewModelScope, SharingStarted.Eagerly, null)

    val duration: StateFlow<Long?> =
        controller.getDurationFlow().stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** Pauses a playing document, else plays it. */
    fun onPlayPauseClicked() {
        viewModelScope.launch {
            if (isPlaying.value) controller.pause() else controller.play()
        }
    }

    /** Opens the full audio player on the document playing; does nothing while none is. */
    fun onPlayerClicked() {
        val current = playable.value ?: return
        viewModelScope.launch {
            navigator.navigate(
                NavigationDestinations.AudioPlayer3(
                    current.docId,
                    ReferrerType.REFERRER_MINI_PLAYER.value,
                    null,
                    false,
                    current.audioRequest !is Podcast,
                    current.session.documentType.value
                )
            )
        }
    }
}

package unnamed

import kotlinx.coroutines.launch

/**
 * The audio player screen's hold on the app's player (AppComponent.playbackSession, provider 275),
 * which AudioPlayerViewModel releases when it is cleared. [release] disconnects the player from
 * the playback service; the service keeps playing what it plays.
 */
class PlaybackSession(private val player: AudioPlayerController) {

    fun release() {
        val impl = player.audioPlayer
        impl.coroutineScope.launch { impl.releaseController() }
    }
}

package unnamed

/**
 * Where the audio player stands at one moment, as AudioPlayerImpl.playbackSnapshotFlow publishes
 * it: the session playing, the player's state, the chapter (queued media item) playing, the
 * global position and the duration of the whole document in ms, the playback speed, when the
 * snapshot was taken (epoch ms), the playlist streamed and the audio format, how the audio
 * reaches the device, the skip length, the time left on the sleep timer and whether the document
 * has played in this session. [toPlayerState] turns it into the app's [AudioPlaybackState].
 */
data class PlaybackSnapshot(
    val session: AudioSession,
    val state: PlaybackState3,
    val chapterIndex: Int,
    val position: Long,
    val duration: Long,
    val speed: Float,
    val timestamp: Long,
    val url: String?,
    val fileFormat: String,
    val connection: ConnectivityStatus,
    val skipDistanceMillis: Long,
    val sleepCountdownRemainingMillis: Long?,
    val hasPlayedThisSession: Boolean,
)

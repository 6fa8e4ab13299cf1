package unnamed

/**
 * The listener's last request to the audio player (AudioPlayerImpl.pendingRequest), reported with the
 * playback event it causes; a plain seek is reported as [SEEK].
 */
enum class SeekMode {
    PLAY,
    PAUSE,
    SEEK,
    SEEK_FORWARD,
    SEEK_REWIND,
    FAST_FORWARD,
    REWIND,
    NEXT_CHAPTER,
    PREV_CHAPTER,
    GO_TO_CHAPTER,
}

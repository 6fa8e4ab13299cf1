package unnamed

/**
 * A user action on the audio player, recorded with the positions it moved between.
 */
enum class AudioAction {
    PLAY,
    PAUSE,
    PREV_CHAPTER,
    NEXT_CHAPTER,
    FAST_FORWARD,
    REWIND,
    SEEK,
    GO_TO_CHAPTER,
    SET_PLAYBACK_SPEED,
}

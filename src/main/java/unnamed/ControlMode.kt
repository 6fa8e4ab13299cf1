package unnamed

/** Mode of the audio player's sleep timer: end of the chapter, a fixed number of minutes, or a custom duration. */
enum class ControlMode {
    END_OF_CHAPTER,
    MINUTES_5,
    MINUTES_15,
    MINUTES_30,
    MINUTES_60,
    CUSTOM,
}

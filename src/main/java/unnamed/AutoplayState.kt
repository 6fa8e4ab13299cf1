package unnamed

/**
 * The two choices of the audio player's autoplay sheet (AutoplaySettingsSheet): play the next
 * title or episode when one ends, or stop.
 */
enum class AutoplayState {
    ON,
    OFF,
}

package unnamed

/**
 * Mode of the audio player's sleep timer: off, end of the chapter, a fixed number of minutes, or a
 * custom duration. The chosen mode's name is what the settings store (SleepTimersUseCase reads it back).
 */
enum class ControlMode {
    OFF,
    END_OF_CHAPTER,
    MINUTES_5,
    MINUTES_15,
    MINUTES_30,
    MINUTES_60,
    CUSTOM,
}

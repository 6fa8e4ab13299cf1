/*
 * Builds the sleep-timer options and the index of the selected one. handleRequest reads the stored
 * selection name from preferences and maps it to a list position. For CUSTOM, it turns the first
 * saved config into the custom duration. It always returns the same seven entries. Any exception
 * is logged and yields fallbackResult, which is an empty list with index -1.
 */
package unnamed

class SleepTimersUseCase(private val dataSource: Repository, logger: Logger) :
    BaseUseCase(logger) {

    companion object {
        private const val TAG = "CaseToViewSleepTimersImpl"
        private const val DEFAULT_CUSTOM_DURATION_MS = 60_000L
        private const val MAX_DURATION_MS = 8 * 60 * 60 * 1000L // 8 hours
        private const val STEP_MS = 10 * 60 * 1000 // 10 minutes
        private const val MAX_HOURS = 23
        private const val MAX_MINUTES = 59
    }

    override val useCaseName = TAG
    override val fallbackResult = SleepTimerState(listOf(), selectedTimerIndex = -1)

    /**
     * Despite the name, the values are positions in the timers list below, not minutes, so both
     * must keep the same order.
     */
    private val selectedOptionToMinutes: Map<ControlMode, Int> = mapOf(
        ControlMode.OFF to 0,
        ControlMode.END_OF_CHAPTER to 1,
        ControlMode.MINUTES_5 to 2,
        ControlMode.MINUTES_15 to 3,
        ControlMode.MINUTES_30 to 4,
        ControlMode.MINUTES_60 to 5,
        ControlMode.CUSTOM to 6
    )

    override suspend fun handleRequest(request: Any?): SleepTimerState =
        try {
            // If dataSource is not an AccountRepository, the cast throws, and the catch returns
            // fallbackResult.
            val selectedName = (dataSource as AccountRepository).preferences
                .getString("feature_filename", "sleep_timer_selection")
            // An unknown stored name makes valueOf throw, and the catch then returns fallbackResult.
            val selectedMode = ControlMode.valueOf(selectedName ?: "OFF")
            val selectedIndex = selectedOptionToMinutes.getOrElse(selectedMode) { 0 }

            // Stays at one minute unless the mode is CUSTOM and at least one config is saved.
            var customDurationMs = DEFAULT_CUSTOM_DURATION_MS
            if (selectedMode == ControlMode.CUSTOM) {
                val configs = (dataSource as AccountRepository).getSleepTimerConfig()
                val config = configs.firstOrNull()
                if (config != null) {
                    // Example: 1 hour and 30 minutes gives 3,600,000 + 1,800,000 = 5,400,000 ms.
                    customDurationMs =
                        (config.hours * 60L * 60L * 1000L) + (config.minutes * 60L * 1000L)
                }
            }

            // The step count passed to CustomSleepTimer is 28,800,000 / 600,000 = 48.
            val timers = listOf(
                SleepTimerOff,
                EndOfChapterTimer,
                TimedPreset(5 * 60 * 1000L),
                TimedPreset(15 * 60 * 1000L),
                TimedPreset(30 * 60 * 1000L),
                TimedPreset(60 * 60 * 1000L),
                CustomSleepTimer(
                    // number of steps that fit into the maximum duration
                    (MAX_DURATION_MS / STEP_MS).toInt(),
                    MAX_HOURS,
                    MAX_MINUTES,
                    customDurationMs,
                    MAX_DURATION_MS
                )
            )
            SleepTimerState(timers, selectedIndex)
        } catch (e: Exception) {
            logger.error(e, TAG, "Error fetching sleep timers")
            fallbackResult
        }
}

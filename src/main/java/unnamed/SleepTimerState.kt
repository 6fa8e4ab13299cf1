/*
 * Pairs the sleep timer presets with the selected timer's list index.
 */
package unnamed

data class SleepTimerState(
    val sleepTimers: List<PresetMarker>,
    val selectedTimerIndex: Int,
)

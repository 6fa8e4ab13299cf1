package unnamed

/**
 * The sleep timer list's custom entry: the duration last chosen ([durationMillis]), picked in
 * [steps] steps up to [maxDurationMillis], with hour and minute fields up to [maxHours] and
 * [maxMinutes].
 */
data class CustomSleepTimer(
    val steps: Int,
    val maxHours: Int,
    val maxMinutes: Int,
    val durationMillis: Long,
    val maxDurationMillis: Long,
) : PresetMarker

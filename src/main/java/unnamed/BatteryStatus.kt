package unnamed

/**
 * The device's power state as it bears on background audio: [batterySaverOn] when battery saver
 * (power save mode) is on, [batteryRestricted] when the user restricted the app's background
 * battery use. (AccountRepository.powerStatusFlow; moved out of PowerStatus.kt, whose name is the
 * device monitor's power status.)
 */
data class BatteryStatus(val batterySaverOn: Boolean, val batteryRestricted: Boolean)

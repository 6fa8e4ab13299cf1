package unnamed

/**
 * The device's power state as it bears on background audio: [batterySaverOn] when battery saver
 * (power save mode) is on, [batteryRestricted] when the user restricted the app's background
 * battery use.
 */
data class PowerStatus(val batterySaverOn: Boolean, val batteryRestricted: Boolean)

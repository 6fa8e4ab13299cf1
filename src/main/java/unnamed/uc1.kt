/*
 * Holds an optional battery level and low-power flag as device info.
 */
package unnamed

data class BatteryInfo(
    val batteryLevel: Float?,
    val lowPowerMode: Boolean?
) : DeviceInfo

/*
 * Serializable record of a device's CPU cores, memory, tier, thread count and Android version. The
 * short constructor fills model and manufacturer from android.os.Build. toString adds an "MB"
 * suffix to the memory and prints the manufacturer, a space, then the model.
 */
package unnamed

import android.os.Build
import kotlinx.serialization.Serializable

@Serializable
data class DeviceCapabilities(
    val cpuCores: Int,
    val memoryMb: Long,
    val deviceClass: DeviceTier,
    val optimalThreads: Int,
    val androidVersion: Int,
    val model: String,
    val manufacturer: String
) {
    constructor(
        cpuCores: Int,
        memoryMb: Long,
        deviceClass: DeviceTier,
        optimalThreads: Int,
        androidVersion: Int
    ) : this(cpuCores, memoryMb, deviceClass, optimalThreads, androidVersion, Build.MODEL, Build.MANUFACTURER)

    override fun toString(): String {
        return "DeviceCapabilities(cpuCores=" + cpuCores + ", memoryMb=" + memoryMb + "MB, class=" + deviceClass +
            ", optimalThreads=" + optimalThreads + ", android=" + androidVersion + ", device=" + manufacturer +
            " " + model + ")"
    }
}

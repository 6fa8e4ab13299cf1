package unnamed

import kotlinx.serialization.Serializable

/**
 * Performance class of the device, judged from its cores and memory; work such as thread counts
 * is scaled by it.
 */
@Serializable
enum class DeviceTier {
    LOW_END,
    MID_RANGE,
    HIGH_END,
}

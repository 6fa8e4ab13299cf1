package unnamed

/**
 * Simple information about the device.
 */
class DeviceInfo(
    /** System architecture of the device. */
    val architecture: String?,

    /** The brand of the device. */
    val brand: String?,

    /** The model of the device. */
    val model: String?,

    /** The number of CPUs the device has. */
    val logicalCpuCount: Int?,

    /** The amount of RAM the device has. */
    val totalRam: Number?,

    /** An indicator if the device is a low RAM device. */
    val isLowRam: Boolean?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeviceInfo) return false
        return architecture == other.architecture &&
            brand == other.brand &&
            model == other.model &&
            logicalCpuCount == other.logicalCpuCount &&
            totalRam == other.totalRam &&
            isLowRam == other.isLowRam
    }

    override fun hashCode(): Int {
        // The fields are combined with the multiplier 31 in the same order equals compares them,
        // so equal instances hash equally.
        var result = architecture?.hashCode() ?: 0
        result = 31 * result + (brand?.hashCode() ?: 0)
        result = 31 * result + (model?.hashCode() ?: 0)
        result = 31 * result + (logicalCpuCount?.hashCode() ?: 0)
        result = 31 * result + (totalRam?.hashCode() ?: 0)
        result = 31 * result + (isLowRam?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Device(architecture=$architecture, brand=$brand, model=$model, logicalCpuCount=$logicalCpuCount, totalRam=$totalRam, isLowRam=$isLowRam)"
    }
}

/*
 * Holds six nullable device properties and gives them value semantics. equals compares each
 * property in turn, hashCode folds their hashes together with a factor of 31, and toString prints
 * them under the label Device. A DeviceInfo2 whose properties are all null hashes to 0, since
 * every step is 31 times 0 plus 0.
 */
package unnamed

public class DeviceInfo2(architecture: String?, brand: String?, model: String?, logicalCpuCount: Number?, totalMemoryInBytes: Number?, isLowMemory: Boolean?) {
    public val architecture: String? = architecture

    public val brand: String? = brand

    public val model: String? = model

    public val logicalCpuCount: Number? = logicalCpuCount

    public val totalRam: Number? = totalMemoryInBytes

    public val isLowRam: Boolean? = isLowMemory

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeviceInfo2) return false
        if (architecture != other.architecture) return false
        if (brand != other.brand) return false
        if (model != other.model) return false
        // Number comparison uses the boxed equals, so an Int 4 and a Long 4 count as different.
        if (logicalCpuCount != other.logicalCpuCount) return false
        if (totalRam != other.totalRam) return false
        if (isLowRam != other.isLowRam) return false
        return true
    }

    public override fun hashCode(): Int {
        var result = architecture?.hashCode() ?: 0
        result = 31 * result + (brand?.hashCode() ?: 0)
        result = 31 * result + (model?.hashCode() ?: 0)
        result = 31 * result + (logicalCpuCount?.hashCode() ?: 0)
        result = 31 * result + (totalRam?.hashCode() ?: 0)
        result = 31 * result + (isLowRam?.hashCode() ?: 0)
        return result
    }

    public override fun toString(): String {
        var result =  
            "Device(architecture=$architecture, brand=$brand, model=$model, logicalCpuCount=$logicalCpuCount, " + 
            "totalRam=$totalRam, isLowRam=$isLowRam)"
        return result
    }
}

/*
 * Immutable snapshot of device readings: battery level and velocity, proximity, orientation, RAM
 * use and disk use. It has value equality over all six fields, a matching hash and a "Device{...}"
 * text form. A missing battery level is allowed and counts as equal to another missing one.
 */
package unnamed;

public final class DeviceStatus extends DeviceStatusBase {
    public final Double batteryLevel;
    public final int batteryVelocity;
    public final boolean proximityOn;
    public final int orientation;
    public final long ramUsed;
    public final long diskUsed;

    public DeviceStatus(Double batteryLevel, int batteryVelocity, boolean proximityOn, int orientation, long ramUsed, long diskUsed) {
        this.batteryLevel = batteryLevel;
        this.batteryVelocity = batteryVelocity;
        this.proximityOn = proximityOn;
        this.orientation = orientation;
        this.ramUsed = ramUsed;
        this.diskUsed = diskUsed;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof DeviceStatusBase) {
            DeviceStatusBase deviceStatusBase = (DeviceStatusBase) obj;
            Double d = this.batteryLevel;
            // Two objects are equal only when their battery levels match (both null counts as a
            // match) and the five primitive fields are identical; anything that is not a
            // DeviceStatusBase is never equal.
            if (d == null ? ((DeviceStatus) deviceStatusBase).batteryLevel == null : d.equals(((DeviceStatus) deviceStatusBase).batteryLevel)) {
                DeviceStatus deviceStatus = (DeviceStatus) deviceStatusBase;
                if (this.batteryVelocity == deviceStatus.batteryVelocity && this.proximityOn == deviceStatus.proximityOn && this.orientation == deviceStatus.orientation && this.ramUsed == deviceStatus.ramUsed && this.diskUsed == deviceStatus.diskUsed) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    public int hashCode() {
        Double d = this.batteryLevel;
        // Starts from the battery level hash (0 when null), then for each further field XORs it in
        // and multiplies by 1000003. Booleans become 1231 or 1237, and longs fold their high half
        // into their low half; for example, a ramUsed of 4294967297 folds to 1 ^ 1 = 0.
        int hashCode = ((((((((((d == null ? 0 : d.hashCode()) ^ 1000003) * 1000003) ^ this.batteryVelocity) * 1000003) ^ (this.proximityOn ? 1231 : 1237)) * 1000003) ^ this.orientation) * 1000003) ^ ((int) (this.ramUsed ^ (this.ramUsed >>> 32)))) * 1000003;
        long j = this.diskUsed;
        // diskUsed is folded the same way and XORed in last, with no multiply after it.
        return ((int) (j ^ (j >>> 32))) ^ hashCode;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("Device{batteryLevel=").append(this.batteryLevel).append(", batteryVelocity=")
                .append(this.batteryVelocity).append(", proximityOn=").append(this.proximityOn).append(", orientation=")
                .append(this.orientation).append(", ramUsed=").append(this.ramUsed).append(", diskUsed=");
        // diskUsed and the closing brace are handed to SizeUtil.appendField, whose return value is
        // the finished string.
        return SizeUtil.appendField(this.diskUsed, "}", builder);
    }
}

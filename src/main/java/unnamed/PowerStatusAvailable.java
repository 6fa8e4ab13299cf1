package unnamed;

import kotlinx.serialization.internal.PluginExceptionsKt;

/**
 * The devicemonitor's power status when it could be read (serial name
 * com.solvirel.android.devicemonitor.power.PowerStatus.Available; UnknownType is the Unknown case):
 * power save mode, device idle (Doze) mode and the battery level. Read and written by
 * PowerStatusAvailableSerializer, whose element order is isPowerSaveMode, isDeviceIdleMode,
 * batteryLevel; none of them is optional.
 */
public final class PowerStatusAvailable extends PowerStatus {
    public final boolean isPowerSaveMode;
    public final boolean isDeviceIdleMode;
    public final int batteryLevel;

    /**
     * The serializer's constructor: seenMask has bit n set for each element n it read. A missing
     * element fails the decoding, as no element has a default.
     */
    public PowerStatusAvailable(int seenMask, int batteryLevel, boolean isPowerSaveMode, boolean isDeviceIdleMode) {
        if ((seenMask & 7) != 7) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 7, PowerStatusAvailableSerializer.INSTANCE.getDescriptor());
        }
        this.isPowerSaveMode = isPowerSaveMode;
        this.isDeviceIdleMode = isDeviceIdleMode;
        this.batteryLevel = batteryLevel;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PowerStatusAvailable)) {
            return false;
        }
        PowerStatusAvailable that = (PowerStatusAvailable) other;
        return isPowerSaveMode == that.isPowerSaveMode && isDeviceIdleMode == that.isDeviceIdleMode && batteryLevel == that.batteryLevel;
    }

    @Override
    public int hashCode() {
        int result = Boolean.hashCode(isPowerSaveMode);
        result = result * 31 + Boolean.hashCode(isDeviceIdleMode);
        return result * 31 + batteryLevel;
    }

    @Override
    public String toString() {
        return "Available(isPowerSaveMode=" + isPowerSaveMode + ", isDeviceIdleMode=" + isDeviceIdleMode + ", batteryLevel=" + batteryLevel + ")";
    }
}

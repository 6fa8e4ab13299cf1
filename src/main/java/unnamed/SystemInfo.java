/*
 * Immutable snapshot of battery and power state with value equality. copy() derives a new snapshot
 * in which a bit mask picks which fields keep the old values.
 */
package unnamed;

public final class SystemInfo {
    public final boolean batteryFullOrCharging;
    public final int batteryLevel;
    public final boolean powerSaveMode;
    public final boolean onExternalPowerSource;

    /**
     * Parameter order differs from field order: the level comes last here.
     */
    public SystemInfo(boolean batteryFullOrCharging, boolean powerSaveMode, boolean onExternalPowerSource, int batteryLevel) {
        this.batteryFullOrCharging = batteryFullOrCharging;
        this.batteryLevel = batteryLevel;
        this.powerSaveMode = powerSaveMode;
        this.onExternalPowerSource = onExternalPowerSource;
    }

    /**
     * A set mask bit keeps the field from info, and a clear bit takes the argument: 1
     * full-or-charging, 2 level, 4 power save, 8 external power. E.g. mask 13 with level 40 keeps
     * the three booleans and sets the level to 40.
     */
    public static SystemInfo copy(SystemInfo info, boolean batteryFullOrCharging, int batteryLevel, boolean powerSaveMode, boolean onExternalPowerSource, int mask) {
        boolean fullOrCharging = (mask & 1) != 0 ? info.batteryFullOrCharging : batteryFullOrCharging;
        int level = (mask & 2) != 0 ? info.batteryLevel : batteryLevel;
        boolean saveMode = (mask & 4) != 0 ? info.powerSaveMode : powerSaveMode;
        boolean externalPower = (mask & 8) != 0 ? info.onExternalPowerSource : onExternalPowerSource;
        info.getClass();
        return new SystemInfo(fullOrCharging, saveMode, externalPower, level);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SystemInfo)) {
            return false;
        }
        SystemInfo other = (SystemInfo) o;
        if (this.batteryFullOrCharging != other.batteryFullOrCharging) {
            return false;
        }
        if (this.batteryLevel != other.batteryLevel) {
            return false;
        }
        if (this.powerSaveMode != other.powerSaveMode) {
            return false;
        }
        return this.onExternalPowerSource == other.onExternalPowerSource;
    }

    @Override
    public final int hashCode() {
        // Folds in all four fields that equals() compares.
        int result = Boolean.hashCode(this.batteryFullOrCharging) * 31;
        int partial = HashUtils.hashBoolean(HashUtils.mix(this.batteryLevel, result, 31), 31, this.powerSaveMode);
        return Boolean.hashCode(this.onExternalPowerSource) + partial;
    }

    @Override
    public final String toString() {
        return "SystemInfo(batteryFullOrCharging=" + this.batteryFullOrCharging + ", batteryLevel=" + this.batteryLevel + ", powerSaveMode=" + this.powerSaveMode + ", onExternalPowerSource=" + this.onExternalPowerSource + ')';
    }

    /**
     * The default snapshot has every flag false and a level of -1.
     */
    public SystemInfo() {
        this(false, false, false, -1);
    }
}

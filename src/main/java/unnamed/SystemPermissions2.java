/*
 * Immutable value object carrying four device flags: whether notifications and Bluetooth are
 * granted, and whether battery saver and battery restriction are on. equals, hashCode and toString
 * each use all four flags.
 */
package unnamed;

public final class SystemPermissions2 {
    public final boolean areNotificationsGranted;
    public final boolean isBatteryRestrictionOn;
    public final boolean isBatterySaverOn;
    public final boolean isBluetoothGranted;

    /**
     * The parameter order differs from the field declaration order: the second is Bluetooth, the
     * third battery saver and the fourth battery restriction.
     */
    public SystemPermissions2(boolean areNotificationsGranted, boolean isBluetoothGranted, boolean isBatterySaverOn, boolean isBatteryRestrictionOn) {
        this.areNotificationsGranted = areNotificationsGranted;
        this.isBluetoothGranted = isBluetoothGranted;
        this.isBatterySaverOn = isBatterySaverOn;
        this.isBatteryRestrictionOn = isBatteryRestrictionOn;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SystemPermissions2)) {
            return false;
        }
        SystemPermissions2 systemPermissions2 = (SystemPermissions2) obj;
        // Two instances are equal only when every one of the four flags matches.
        return this.areNotificationsGranted == systemPermissions2.areNotificationsGranted && this.isBluetoothGranted == systemPermissions2.isBluetoothGranted && this.isBatterySaverOn == systemPermissions2.isBatterySaverOn && this.isBatteryRestrictionOn == systemPermissions2.isBatteryRestrictionOn;
    }

    @Override
    public final String toString() {
        // The text starts with "SystemPermissions(" and lists the flags in constructor order.
        return StringBuilders.start("SystemPermissions(areNotificationsGranted=", this.areNotificationsGranted, ", isBluetoothGranted=", this.isBluetoothGranted, ", isBatterySaverOn=")
                .append(this.isBatterySaverOn).append(", isBatteryRestrictionOn=").append(this.isBatteryRestrictionOn).append(")").toString();
    }

    @Override
    public final int hashCode() {
        // Folds in notifications, Bluetooth and battery saver through HashUtils.combine with 31,
        // then adds the battery restriction hash; since it reads only the flags equals compares,
        // equal objects get equal hashes.
        return Boolean.hashCode(this.isBatteryRestrictionOn) + HashUtils.combine(HashUtils.combine(Boolean.hashCode(this.areNotificationsGranted) * 31, 31, this.isBluetoothGranted), 31, this.isBatterySaverOn);
    }
}

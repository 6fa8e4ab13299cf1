/*
 * An immutable snapshot of four device flags: notification and Bluetooth grants, battery saver and
 * battery restriction. All four take part in equality, hashing and the text form.
 */
package unnamed;

public final class SystemPermissions {
    public final boolean areNotificationsGranted;
    public final boolean isBluetoothGranted;
    public final boolean batterySaverOn;
    public final boolean batteryRestrictionOn;

    public SystemPermissions(boolean areNotificationsGranted, boolean isBluetoothGranted, boolean batterySaverOn, boolean batteryRestrictionOn) {
        this.areNotificationsGranted = areNotificationsGranted;
        this.isBluetoothGranted = isBluetoothGranted;
        this.batterySaverOn = batterySaverOn;
        this.batteryRestrictionOn = batteryRestrictionOn;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SystemPermissions)) {
            return false;
        }
        SystemPermissions systemPermissions = (SystemPermissions) obj;
        // All four flags must match; e.g. two snapshots that differ only in batterySaverOn are
        // unequal.
        return this.areNotificationsGranted == systemPermissions.areNotificationsGranted && this.isBluetoothGranted == systemPermissions.isBluetoothGranted && this.batterySaverOn == systemPermissions.batterySaverOn && this.batteryRestrictionOn == systemPermissions.batteryRestrictionOn;
    }

    public final int hashCode() {
        // Built from all four Boolean hashes, with batteryRestrictionOn added outside the combine
        // calls, so equal snapshots give equal hashes.
        return Boolean.hashCode(this.batteryRestrictionOn) + (((HashUtils.combine(HashUtils.combine(Boolean.hashCode(this.areNotificationsGranted) * 31, 31, this.isBluetoothGranted), 31, this.batterySaverOn))));
    }

    public final String toString() {
        // start writes the first two fields and the third label; the remaining value and labels
        // are appended afterwards.
        return StringBuilders.start("SystemPermissions(areNotificationsGranted=", this.areNotificationsGranted, ", isBluetoothGranted=", this.isBluetoothGranted, ", batterySaverOn=")
                .append(this.batterySaverOn).append(", batteryRestrictionOn=").append(this.batteryRestrictionOn).append(")").toString();
    }
}

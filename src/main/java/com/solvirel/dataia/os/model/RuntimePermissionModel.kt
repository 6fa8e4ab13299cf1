/*
 * Bundles four boolean flags for permission grants and power-saving restrictions.
 */
package com.solvirel.dataia.os.model

data class RuntimePermissionModel(
    val hasBluetoothGranted: Boolean,
    val hasNotificationsGranted: Boolean,
    val isPowerSaveModeOn: Boolean,
    val isBatteryRestrictionOn: Boolean
)

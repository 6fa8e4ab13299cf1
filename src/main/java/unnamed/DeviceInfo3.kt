/*
 * Holds device, operating-system, locale and hardware details in one immutable value, where the
 * display count, total RAM and low-RAM flag are nullable.
 */
package unnamed

import com.datadog.android.api.context.DeviceType

/**
 * deviceType reuses the Datadog SDK's DeviceType rather than a local type.
 */
data class DeviceInfo3(
    public val deviceName: String,
    public val deviceBrand: String,
    public val deviceModel: String,
    public val deviceType: DeviceType,
    public val deviceBuildId: String,
    public val osName: String,
    public val osMajorVersion: String,
    public val osVersion: String,
    public val architecture: String,
    public val numberOfDisplays: Int?,
    public val localeInfo: LocaleInfo,
    public val logicalCpuCount: Int,
    public val totalRam: Int?,
    public val isLowRam: Boolean?,
)

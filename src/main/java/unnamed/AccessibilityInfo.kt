/*
 * Bundles accessibility settings as a DeviceContextInfo; every field is nullable and defaults to
 * null, so an unset value stays distinct from false.
 */
package unnamed

data class AccessibilityInfo(
  val textSize: String? = null,
  val isScreenReaderEnabled: Boolean? = null,
  val isColorInversionEnabled: Boolean? = null,
  val isClosedCaptioningEnabled: Boolean? = null,
  val isReducedAnimationsEnabled: Boolean? = null,
  val isScreenPinningEnabled: Boolean? = null,
  val isRtlEnabled: Boolean? = null
) : DeviceContextInfo

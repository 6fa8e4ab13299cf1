/*
 * Holds one document's saved reading position: the device that set it, when, and where, as an
 * offset in offsetType units and a percentage.
 */
package unnamed

public data class TrackedReadingProgress(
  public val documentId: Int,
  public val isProgressFromCurrentDevice: Boolean,
  public val lastUsedDeviceName: String,
  public val progressTimestampMillis: Long,
  public val progressOffset: Double,
  public val offsetType: PositionUnit,
  public val progressPercentage: Double
)

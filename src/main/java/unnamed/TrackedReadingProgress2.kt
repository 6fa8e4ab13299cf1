/*
 * Records one document's reading progress with its device, timestamp in milliseconds, offset and
 * percentage; toString prints the name TrackedReadingProgress, without the 2.
 */
package unnamed

internal data class TrackedReadingProgress2(
    val documentId: Int,
    val isProgressFromCurrentDevice: Boolean,
    val lastUsedDeviceName: String,
    val progressTimestampMillis: Long,
    val progressOffset: Double,
    val progressPercentage: Double,
) {
    override fun toString(): String =
        "TrackedReadingProgress(documentId=$documentId, isProgressFromCurrentDevice=$isProgressFromCurrentDevice, " +
            "lastUsedDeviceName=$lastUsedDeviceName, progressTimestampMillis=$progressTimestampMillis, " +
            "progressOffset=$progressOffset, progressPercentage=$progressPercentage)"
}

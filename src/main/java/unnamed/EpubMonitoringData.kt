/*
 * Groups a document, optional progress, current status and a replaceable previous status.
 */
package unnamed

data class EpubMonitoringData(
    val content: EpubFullDocument,
    val progress: TrackedReadingProgress?,
    val currentStatus: EpubReaderStatus,
    var previousStatus: EpubReaderStatus?,
)

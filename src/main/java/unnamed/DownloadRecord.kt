package unnamed

/**
 * One download as the download screens and the dictionary cases read it: the document it is for
 * (0 for the dictionary, which the download system keeps under that key), its [status] and, while
 * it runs, its [progress] in percent (0 to 100).
 */
data class DownloadRecord(
    val documentId: Int,
    val status: DownloadState3,
    val progress: Float,
)

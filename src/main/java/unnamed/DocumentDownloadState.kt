package unnamed

/**
 * What a document row's download icon shows (DownloadProgressIcon): [downloading] is the download
 * progress in percent (100 when the document is downloaded, null when it is not being downloaded),
 * [caption] the icon's content description.
 */
data class DocumentDownloadState(
    val downloading: Int?,
    val caption: String?,
)

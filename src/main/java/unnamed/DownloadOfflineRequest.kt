package unnamed

/**
 * The input of the download-for-offline case (LibraryServices.caseToDownloadOffline, the view
 * models' caseToDownloadOffline): the document to store on the device and where the download was
 * started from (bookpage_toggle_download, my_library, ...), which the download analytics report.
 */
data class DownloadOfflineRequest(val docId: Int, val source: FeedModuleType)

package unnamed

import kotlinx.coroutines.flow.first

/**
 * The download-for-offline case (LibraryDocumentManager.caseToDownloadOffline, DownloadAction's
 * book page download): stores the document of a [DownloadOfflineRequest] on the device through the
 * download manager, on an unmetered network only when the user's "download on Wi-Fi only" setting
 * is on. True once the download is started; false (logged) when the document is not stored locally.
 */
class CaseToDownloadOffline(
    private val downloads: DocumentDownloadManager,
    private val repository: AccountRepository,
    logger: Logger,
) : BaseUseCase(logger) {

    override val fallbackResult: Any = false

    override val useCaseName: String = "CaseToDownloadOffline"

    override suspend fun handleRequest(request: Any?): Any? {
        val input = request as DownloadOfflineRequest
        val document = downloads.downloadStore.getDocument(input.docId)
        if (document == null) {
            Logger.logError(useCaseName, "Can't download document ${input.docId} from ${input.source}: not stored locally")
            return false
        }
        val wifiOnly = repository.getDownloadWifiOnlyFlag().first()
        downloads.startDownload(document, wifiOnly)
        return true
    }
}

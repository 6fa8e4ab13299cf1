package unnamed

/**
 * The answer of "documents/access_token" for a document download (NonStreamingDownloader,
 * PdfDownloadWorker through ApiRepository.fetchCountById): the token the download request then
 * sends; null or empty when the server gave none, which the callers refuse.
 */
class DocumentDownloadToken(val token: String?)

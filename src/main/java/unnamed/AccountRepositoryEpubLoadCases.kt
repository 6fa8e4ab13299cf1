package unnamed

import com.solvirel.api.ApiClient
import com.solvirel.api.ApiRequests
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/*
 * AccountRepository members of the EPUB reader's load path (EpubReaderLoadPath). In the first commit the
 * gateway hands these to the EPUB feature repository (EpubViewerRepository, kept out with EpubReaderCaseImpl).
 */

/**
 * The document the reader opens: its stored row, else the server's full info (documents/info), stored first
 * (EpubReaderCaseImpl's loadDocument). A failed request throws [ApiException], as one with no document does.
 */
suspend fun AccountRepository.loadEpubDocument(docId: Int): Document3 = withContext(Dispatchers.IO) {
    documentsDb.getDocument(docId) ?: run {
        val answer = ApiClient.get(ApiRequests.FullDocumentInfo.create(docId)).execute()
        answer.failure?.let { throw ApiException(it) }
        answer.data?.firstOrNull()?.let { documentsDb.insertDocument(it) }
        documentsDb.getDocument(docId)
    } ?: throw ApiException("No document info for document $docId", null, null)
}

/**
 * The access token of the document's EPUB (epubs/access_token): the reader's content is fetched with it. A failed
 * request throws [ApiException]; a token the server did not issue is the caller's to refuse.
 */
suspend fun AccountRepository.epubAccessToken(docId: Int): AccessToken = withContext(Dispatchers.IO) {
    val answer = ApiClient.get(ApiRequests.EpubAccessToken.create(docId, null)).execute()
    answer.failure?.let { throw ApiException(it) }
    answer.data ?: throw ApiException("No access token for document $docId", null, null)
}

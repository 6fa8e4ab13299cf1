package unnamed

import com.solvirel.api.ApiClient
import com.solvirel.api.ApiRequests

/*
 * AccountRepository members of opening a title: in the first commit the book page destination's repository
 * (BookPageRepository, in no file; BookPageLauncher here) hands its opening coroutine the document.
 */

/**
 * The document a book page destination opens (a carousel's card, a search result): its stored row, else the server's
 * full info (documents/info), stored first. Null when the server has no such document or does not answer
 * (BookPageOpener then opens nothing). Blocking: run on the launcher's IO dispatcher.
 */
fun AccountRepository.bookPageDocument(docId: Int): Document3? =
    documentsDb.getDocument(docId) ?: run {
        ApiClient.get(ApiRequests.FullDocumentInfo.create(docId)).execute().data?.firstOrNull()?.let { documentsDb.insertDocument(it) }
        documentsDb.getDocument(docId)
    }

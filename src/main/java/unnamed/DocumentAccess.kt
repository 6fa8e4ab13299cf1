package unnamed

import com.solvirel.api.ApiRequests

/**
 * One entry of the documents/access answer: the document [id], its access [status] (0 when the
 * reader still has access) and its current [restrictions] (the same model a Document's
 * "restrictions" hold, which DocumentsDbAdapter.putRestrictions stores).
 */
class DocumentAccess {
    var id: Int = 0
    var status: Int = 0
    var restrictions: ContentAccessInfo? = null
}

/** Asks the server for the current access to [create]'s documents (the DRM sync). */
class DocumentAccessRequest private constructor() :
    ApiRequests.Request<Array<DocumentAccess>>("documents/access", Array<DocumentAccess>::class.java, false) {
    companion object {
        @JvmStatic
        fun create(documentIds: IntArray): DocumentAccessRequest = DocumentAccessRequest().apply {
            addParam(documentIds.copyOf(), "document_ids")
        }
    }
}

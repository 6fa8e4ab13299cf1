package unnamed

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow

/**
 * Sends the end-of-preview page (PreviewDownloadCase kind 1): for each document [documents] emits
 * (the document being read, or the stored one asked for), a loaded page of that document followed
 * by [relatedModules]' modules (none when they were not asked for or failed).
 */
class EndOfPreviewProducer(
    private val documents: Flow<*>,
    private val case: PreviewDownloadCase,
    private val documentId: Int,
    private val relatedModules: DiscoverResponse?,
) : suspend (ProducerScope<Any?>) -> Unit {
    override suspend fun invoke(scope: ProducerScope<Any?>) {
        documents.collect { document -> scope.send(SuccessModule(EndOfPreviewPage(documentId, document, relatedModules))) }
    }
}

/** The end-of-preview page of document [documentId]: its items are the document, then the related modules. */
data class EndOfPreviewPage(val documentId: Int, val document: Any?, val relatedModules: DiscoverResponse?) : ItemSource {
    override fun getName(): String? = null

    override fun getItems(): List<Any> = listOfNotNull(document) + relatedModules?.discoverModules.orEmpty()
}

/** A failed end-of-preview page, by the kind of its error (connection, server or other). */
data class ErrorWrapper(val type: ErrorType)

/** Only a preview of the document is open. */
object PreviewState

/** The account's access to a document as the end-of-preview page reads it: [PreviewState], or null. */
data class DocumentPreviewAccess(val state: PreviewState?)

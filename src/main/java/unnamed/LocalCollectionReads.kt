package unnamed

import com.solvirel.api.ApiResult
import com.solvirel.api.models.Document
import com.solvirel.api.models.legacy.CollectionLegacy
import kotlinx.coroutines.runBlocking

/*
 * The collection screen's reads of the local store (CollectionViewFragment's offline fallback and
 * its refresh after a collection change): the collection row and its listings in the Room store
 * (RoomDocumentStore), each listed document as the documents table holds it. They block: run them
 * on the database thread (DatabaseWorker).
 */

/** The stored documents of the collection with server id [collectionServerId], in listing order; documents the table lacks are skipped. */
fun readLocalCollectionDocuments(collectionServerId: Int): List<Document> = runBlocking {
    val store = AppContainer.component.annotationDaoProvider.get() as RoomDocumentStore
    val documents = DocumentsDbAdapter.getInstance(AppContainer.component.application)
    store.getCollectionMembers(collectionServerId)
        .mapNotNull { listing -> listing.docId?.let { documents.getDocument(it) } }
        .mapNotNull { DocumentUtils.toDocument(it) }
}

/** The stored collection with server id [collectionServerId] with its stored documents; null when the store lacks it. */
fun readLocalCollection(collectionServerId: Int): CollectionLegacy? = runBlocking {
    val store = AppContainer.component.annotationDaoProvider.get() as RoomDocumentStore
    store.getCollectionByServerId(collectionServerId)?.toCollectionLegacy()?.also {
        it.documents = readLocalCollectionDocuments(collectionServerId)
    }
}

/**
 * Reads the stored collection [collectionServerId] on the database thread ([holder] is the
 * collections manager that changed it) and hands it to [callback] on the main thread; null when
 * the store lacks it.
 */
class DocFileRequest(
    @Suppress("unused") private val holder: TypedHolder3,
    private val collectionServerId: Int,
    private val callback: (CollectionLegacy?) -> Unit,
) : DatabaseTask {
    override fun doInBackground(): Any? = readLocalCollection(collectionServerId)

    override fun onPostExecute(result: Any?) {
        callback(result as CollectionLegacy?)
    }
}

/** [readLocalCollectionDocuments] as a call result (TypedHolder3.loadCollectionDocuments): it fails only when the read throws. */
fun loadLocalCollectionDocuments(collectionServerId: Int): ApiResult<Array<Document>> =
    try {
        ApiResult(readLocalCollectionDocuments(collectionServerId).toTypedArray(), null)
    } catch (e: Exception) {
        ApiResult(null, com.solvirel.api.FailureInfo(0, e.message, e))
    }

/**
 * Tells, for the documents of a list screen ([documents]: the screen's own list, which grows as
 * pages arrive), which of them the local documents table holds (saved, downloaded or opened
 * before), read on the database thread; [callback] gets their ids on the main thread.
 */
class DocumentFetcher(
    private val documents: ArrayList<com.solvirel.api.models.Document>,
    private val callback: Callback,
) {
    /** Hears the ids of the stored documents once a fetch completes. */
    interface Callback {
        fun onDocumentsFetched(ids: IntArray)
    }

    fun fetch() {
        val ids = documents.map { it.serverId }
        DatabaseWorker.postTask(object : DatabaseTask {
            override fun doInBackground(): Any? {
                val table = DocumentsDbAdapter.getInstance(AppContainer.component.application)
                return ids.filter { table.getDocument(it) != null }.toIntArray()
            }

            override fun onPostExecute(result: Any?) {
                callback.onDocumentsFetched(result as IntArray)
            }
        })
    }
}

/**
 * Stores [documents] (a list screen's loaded page) in the local documents table on the database
 * thread, as a page of the user [userId]'s lists ([kind] 1: the collection screen).
 */
@Suppress("UNUSED_PARAMETER")
fun AppContainer.storeDocuments(kind: Int, userId: Int?, documents: Array<com.solvirel.api.models.Document>) {
    DatabaseWorker.postTask(object : DatabaseTask {
        override fun doInBackground(): Any? {
            val table = DocumentsDbAdapter.getInstance(component.application)
            // insertDocument adds the row a new document lacks (putDocument only updates a row already there).
            documents.forEach { table.insertDocument(it) }
            return null
        }
    })
}

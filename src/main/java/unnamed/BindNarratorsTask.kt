package unnamed

import com.solvirel.api.models.Document

/**
 * Fills in the narrators of an audiobook row whose document came without contributions
 * (DocumentRowBinder): on DatabaseWorker's thread it reads the stored copy of the document, and on
 * the main thread binds its narrators into [holder], if the holder still shows that document
 * (holders are reused). A document not stored, or stored without contributions, binds nothing.
 */
class BindNarratorsTask(val document: Document, val holder: DocumentListItemViewHolder) : DatabaseOperation {
    override fun run() {
        val serverId = document.serverId
        val contributions = DocumentsDbAdapter.getDefaultInstance().getDocument(serverId)?.contributions ?: return
        MainThreadPoster.post(Runnable {
            if (holder.serverIdCache == serverId) {
                holder.bindNarrators(contributions)
            }
        })
    }
}

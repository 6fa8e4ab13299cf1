package unnamed

import com.solvirel.api.models.Document
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Reads the stored copy of [doc] from the local documents table (null when none is stored); the
 * book page runs it on its database dispatcher before opening a document (CoroutineTaskLambda 7
 * builds kind 10, the only kind). [completion] is the compiled form's continuation slot, callers
 * pass null.
 */
class LoadSavedDocumentTask(
    private val doc: Document,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (CoroutineScope) -> Document3? {
    override suspend fun invoke(scope: CoroutineScope): Document3? =
        DocumentsDbAdapter.getDefaultInstance().getDocument(doc.serverId)
}

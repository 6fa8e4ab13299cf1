/*
 * Runs as a suspend block over a RoomDocumentStore and reaches the entitlements DAO by casting its
 * store to DocumentEntitlementStoreImpl.
 */
package unnamed

import androidx.room.coroutines.createFlow
import androidx.room.util.performBlocking
import kotlinx.coroutines.CoroutineScope

/**
 * Action 0 clears the pending id and runs a write transaction for the document;
 * any other action returns a flow over the DocumentEntitlements table.
 */
class RemoveDocumentEntitlementCoroutine(
    private val dao: RoomDocumentStore,
    private val documentId: Long,
    private val action: Int
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (action) {
            0 -> {
                // The id leaves pendingDocumentIds before the write starts, even if the write then
                // fails.
                dao.pendingDocumentIds.remove(documentId)
                // Any other store implementation makes this cast throw ClassCastException.
                val entitlementsDao = (dao.entitlementStore as DocumentEntitlementStoreImpl).dao
                // documentId is narrowed with toInt(), so ids above Int.MAX_VALUE wrap to a
                // different value.
                performBlocking(entitlementsDao.database, false, true, DocumentEntitlementStatement(documentId.toInt(), 10))
                return Unit
            }
            else -> {
                val entitlementsDao = (dao.entitlementStore as DocumentEntitlementStoreImpl).dao
                // The flow is returned uncollected; Room re-runs the statement whenever
                // DocumentEntitlements changes.
                return createFlow(
                    entitlementsDao.database,
                    false,
                    arrayOf("DocumentEntitlements"),
                    DocumentEntitlementStatement(documentId.toInt(), 2)
                )
            }
        }
    }
}

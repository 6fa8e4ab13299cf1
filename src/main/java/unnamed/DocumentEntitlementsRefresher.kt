package unnamed

import androidx.room.util.performBlocking
import com.solvirel.api.models.LibraryEntitlement
import com.solvirel.dataia.room.model.DocumentEntitlements

/**
 * Type 0 clears the slots and returns Unit; any other value reloads entitlements from the API and
 * returns the saved list.
 */
// The receiver is the entitlements repository (slotManager, store, api: DocumentEntitlementsRepository.kt);
// it was named FlexLayoutHelper, which is the four-view binding (one shape per name).
// The delete-all statement is RoomQueryDispatcher2 kind 3 (DELETE FROM DocumentEntitlements).
internal suspend fun DocumentEntitlementsRepository.run(type: Int): Any =
        when(type) {
          0 -> {
            slotManager.clear()
            val dao = (store as RoomEntitlementsStore).dao
            performBlocking(dao.database, false, true, RoomQueryDispatcher2(3))
            Unit
          }
          else -> {
            val entries = api.loadLibraryEntitlements()
              .map { entitlement: LibraryEntitlement -> DocumentEntitlementsEntry(docId = entitlement.docId, entitlements = parsePlanTypes(entitlement.entitlements)) }
              .map { toDocumentEntitlements(it) }
            val dao = (store as RoomEntitlementsStore).dao
            performBlocking(dao.database, false, true, EntitlementsDaoWrite(dao, entries, 0))
            // Doc ids reach the slot manager only after the database write has returned.
            entries.also { saved: List<DocumentEntitlements> ->
              saved.forEach { slotManager.add(it.docId) }
            }
          }
        }

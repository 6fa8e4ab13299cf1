package unnamed

import com.solvirel.api.models.LibraryEntitlement
import com.solvirel.dataia.room.model.DocumentEntitlements

/**
 * Type 0 clears the slots and returns Unit; any other value reloads entitlements from the API and
 * returns the saved list.
 */
// The receiver is the entitlements repository (slotManager, store, api), in no file; it was named
// FlexLayoutHelper, which is the four-view binding (decision 45: one shape per name).
internal suspend fun DocumentEntitlementsRepository.run(type: Int): Any =
        when(type) {
          0 -> {
            slotManager.clear()
            val dao = (store as RoomEntitlementsStore).dao
            runDatabaseBlocking(dao.database, false, true, EntitlementsDaoCall(3))
            Unit
          }
          else -> {
            val entries = api.loadLibraryEntitlements()
              .map { entitlement: LibraryEntitlement -> DocumentEntitlementsEntry(docId = entitlement.docId, entitlements = parsePlanTypes(entitlement.entitlements)) }
              .map { toDocumentEntitlements(it) }
            val dao = (store as RoomEntitlementsStore).dao
            runDatabaseBlocking(dao.database, false, true, EntitlementsDaoWrite(dao, entries, 0))
            // Doc ids reach the slot manager only after the database write has returned.
            entries.also { saved: List<DocumentEntitlements> ->
              saved.forEach { slotManager.add(it.docId) }
            }
          }
        }

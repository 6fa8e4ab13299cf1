package unnamed

import androidx.sqlite.SQLiteConnection
import com.solvirel.api.models.LibraryEntitlement
import com.solvirel.dataia.room.model.DocumentEntitlements
import repository.ApiRepository

/**
 * The entitlements of the library's documents (DocumentEntitlementsRefresher): [api] lists them,
 * [store] keeps them in the DocumentEntitlements table, and [slotManager] holds the doc ids stored
 * since the last clear.
 */
class DocumentEntitlementsRepository(
    val api: ApiRepository,
    val store: Any,
    val slotManager: MutableSet<Int> = HashSet(),
) {
    /** The API's entitlement names of one document, trimmed and lower-cased, without repeats. */
    fun parsePlanTypes(entitlements: List<String>): Set<String> = entitlements.map { it.trim().lowercase() }.toSet()

    /** The stored row of [entry]: each flag is set when the API named it (its column name, e.g. can_download). */
    fun toDocumentEntitlements(entry: DocumentEntitlementsEntry): DocumentEntitlements {
        val names = entry.entitlements
        return DocumentEntitlements(
            entry.docId,
            "has_full_access" in names, "has_preview_access" in names, "can_sample" in names,
            "can_subscribe_to_unlock" in names, "can_subscribe_to_access_full" in names, "can_unlock" in names,
            "has_unlocks_pending" in names, "can_upgrade_to_unlock" in names, "can_unpause" in names,
            "can_uncancel" in names, "can_update_payment_to_unlock" in names, "can_update_payment_to_access_full" in names,
            "can_download" in names, "can_download_with_unlock" in names, "can_save" in names,
            "can_add_to_collection" in names, "can_add_to_collection_with_login" in names, "can_annotate" in names,
            "can_annotate_with_login" in names, "can_transition_to_unlock" in names,
        )
    }
}

/** One document's entitlements as the API names them. */
data class DocumentEntitlementsEntry(val docId: Int, val entitlements: Set<String>)

/** The entitlements store on Room: [dao] holds the database and the DocumentEntitlements adapter. */
class RoomEntitlementsStore(val dao: RoomRelationLoader)

/** The library's document entitlements from the API (ApiRepository.getLibraryEntitlements), as a list. */
@Suppress("UNCHECKED_CAST")
suspend fun ApiRepository.loadLibraryEntitlements(): List<LibraryEntitlement> =
    when (val result = getLibraryEntitlements()) {
        is Array<*> -> result.toList() as List<LibraryEntitlement>
        else -> result as List<LibraryEntitlement>
    }

/** Writes [entries] to the DocumentEntitlements table through [dao]'s adapter, replacing the rows of the same docs. */
class EntitlementsDaoWrite(
    private val dao: RoomRelationLoader,
    private val entries: List<DocumentEntitlements>,
    private val kind: Int,
) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        dao.entitlementsAdapter.insert(connection, entries)
    }
}

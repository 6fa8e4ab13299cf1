package unnamed

import com.solvirel.api.models.Document

/**
 * Helpers for a discover screen's rows of documents (CuratedModulesFragment's analytics of the
 * throttled documents it shows).
 */
object ModuleRow {
    /**
     * Whether any of [documents] is locked: access category 4 (DocumentUtils.getAccessCategory), the
     * throttled documents ModuleListAdapter logs the available-soon carousel event for.
     */
    @JvmStatic
    fun hasLockedDocument(documents: List<Document>): Boolean =
        documents.any { DocumentUtils.getAccessCategory(it) == 4 }
}

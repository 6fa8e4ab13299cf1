/*
 * Identifies a viewed document by id, version and accessibility flag; it prints as View(...).
 */
package unnamed

data class DocumentView(
    val viewId: String,
    val documentVersion: Long,
    val hasAccessibility: Boolean,
) {
    override fun toString(): String {
        return "View(viewId=$viewId, documentVersion=$documentVersion, hasAccessibility=$hasAccessibility)"
    }
}

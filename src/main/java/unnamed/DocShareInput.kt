/*
 * Bundles a document id, its source, card layout and feedback flag with nullable page view and
 * analytics ids.
 */
package unnamed

data class DocShareInput(
    val docId: Int,
    val source: NamedItem,
    val moduleType: CardLayoutType,
    val canSubmitFeedback: Boolean,
    val pageViewId: String?,
    val analyticsId: String?,
) {
    /**
     * Labels the output In(...) rather than the class name, still listing all six properties.
     */
    override fun toString(): String =
        "In(docId=$docId, source=$source, moduleType=$moduleType, canSubmitFeedback=$canSubmitFeedback, " +
            "pageViewId=$pageViewId, analyticsId=$analyticsId)"
}

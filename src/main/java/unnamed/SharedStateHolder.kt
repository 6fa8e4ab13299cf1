package unnamed

/**
 * The series list's demand tracker (DetailViewModel hands it to CaseToViewCoroutine kind 1,
 * CaseToViewSeriesListModules): once a page of the series' documents is shown, it logs which
 * documents that view showed and the credit (restriction) type of each, under the view that
 * requested them.
 */
class SharedStateHolder(
    private val analytics: AnalyticsTracker5,
    private val repository: Repository,
) {
    fun trackDocumentCreditTypes(items: List<*>, requester: DemandRequesterKind) {
        val documents = items.filterIsInstance<ThumbnailData>()
        if (documents.isEmpty()) return
        analytics.logEvent(
            "DOCUMENT_CREDIT_TYPES_VIEWED",
            mapOf(
                "requester" to requester.name.lowercase(),
                "doc_ids" to documents.joinToString(",") { it.id.toString() },
                "credit_types" to documents.joinToString(",") { it.restrictionType.toString() },
            ),
        )
    }
}

/** The views that report the documents they show to the demand tracker (SharedStateHolder). */
enum class DemandRequesterKind {
    SERIES_LIST_AVAILABLE_SOON_VIEW,
}

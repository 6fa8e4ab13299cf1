/*
 * Walks the view model's stored indexes in order, and for each one that hits a thema in the
 * carousel, refreshes the page host with a copy of that thema and sends one chip-viewed analytics
 * event.
 */
package unnamed

private class ChipViewedCoroutine(
    private val viewModel: ThemedCarouselViewModel,
) {
    suspend fun invoke() {
        for (index in viewModel.indexes) {
            val position = index.toInt()
            // Indexes past the end of the thema list are skipped without sending anything.
            val themaEntity = viewModel.carouselEntity().themas.getOrNull(position) ?: continue
            val viewedThema = ThemaEntity(
                themaEntity.id,
                themaEntity.name,
                false,
                themaEntity.analyticsId,
            )
            viewModel.pageViewHost.refreshItems(viewedThema)
            viewModel.caseOfEventViewed.send(
                AnalyticsEvent4(
                    "EVENT_CHIP_VIEWED",
                    mapOf(
                        Pair("thema_id", themaEntity.id.toString()),
                        Pair("pos", position.toString()),
                        Pair("analytics_id", themaEntity.analyticsId ?: ""),
                    ),
                    12,
                ),
            )
        }
    }
}

/*
 * Refreshes the host once for each carousel position held by the view model, looking up the
 * document at that position in the current module. With kind 0 the lookup indexes and casts
 * directly, so a bad position throws. Any other kind logs a bad position and moves on.
 */
package unnamed

internal class CarouselLoadContinuation(
    private val viewModel: DocumentCarouselViewModel,
    private val kind: Int
) {

    suspend fun run() {
        viewModel.items.forEach { itemIndex ->
            val document = when (kind) {
                0 -> viewModel.currentModule().documents[itemIndex] as Labeled
                else -> {
                    val doc = viewModel.currentModule().documents.getOrNull(itemIndex)
                    if (doc != null) {
                        doc
                    } else {
                        val logger = viewModel.logger
                        logger.log(
                            null,
                            "DocumentCarouselModuleViewModel",
                            "carousel position appears to be invalid: " + itemIndex
                        )
                        // Skips only this position; the remaining positions are still refreshed.
                        return@forEach
                    }
                }
            }
            viewModel.host.refreshItems(document)
        }
    }
}

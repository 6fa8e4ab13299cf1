/*
 * Passes the document at each position in viewModel.items to source.refreshItems. Kind 0 indexes
 * the list directly; any other kind skips out-of-range positions and logs them instead.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.carouselPositionCoroutine(viewModel: SearchInterestsViewModel, kind: Int) {
    when (kind) {
        0 -> {
            for (position in viewModel.items) {
                // Throws if position is out of range or the state is not a CarouselState; the
                // state is re-read for every position.
                val data = (viewModel.currentState() as CarouselState).documents[position]
                viewModel.source.refreshItems(data)
            }
        }
        else -> {
            for (position in viewModel.items) {
                val doc = (viewModel.currentState() as CarouselState).documents.getOrNull(position)
                if (doc != null) {
                    viewModel.source.refreshItems(doc)
                } else {
                    viewModel.logger.log(null, "DocumentCarouselModuleViewModel", "carousel position appears to be invalid: $position")
                }
            }
        }
    }
}

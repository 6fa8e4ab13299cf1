package unnamed

class CarouselPositionCollector(val carousel: DocumentCarouselModuleViewModel) {
    suspend fun refreshInterestItems() {
        carousel.items.forEach {
            // Each item is a position among the InterestEntry entries only, not among all entries.
            // An out of range position is logged instead of thrown.
            val interest = carousel.carouselState
                .entries
                .mapNotNull { (it as? InterestEntry)?.interest }
                .getOrNull(it)
            if (interest != null) {
                carousel.navigator.refreshItems(interest)
            } else {
                carousel.logger.log(
                    null,
                    "DocumentCarouselModuleViewModel",
                    "carousel position appears to be invalid: $it"
                )
            }
        }
    }

    suspend fun refreshLabeledItems() {
        carousel.items.forEach {
            // Here each item indexes all entries, and entries other than InterestEntry are
            // skipped.
            if (carousel.carouselState.entries[it] is InterestEntry) {
                val item = carousel.carouselState.entries[it] as Labeled
                carousel.navigator.refreshItems(item)
            }
        }
    }
}

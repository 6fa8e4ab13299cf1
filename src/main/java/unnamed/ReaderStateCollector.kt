package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * One collector serves two flows, chosen by selector. 0 handles bookmark events and any other
 * value handles book page events (that branch, built by no file, is in the kept-out
 * ReaderStateCollectorUnbuiltCases.kt). A value of the wrong type throws ClassCastException.
 */
class ReaderStateCollector(val owner: EpubReaderFragmentViewModel, val selector: Int) : FlowCollector<Any?> {

	override suspend fun emit(value: Any?) {
		when (selector) {
			0 -> {
				val bookmarkEvent = value as BookmarkEvent

				when (bookmarkEvent) {
					is BookmarkNotReadyEvent -> owner.logger.logWarningWithCause(null, "EpubReaderFragmentViewModel", "Calling watch bookmarks too early.")
					is BookmarkChangedEvent -> {
						val isBookmarked = bookmarkEvent.isBookmarked
						owner.logger.logVerbose("EpubReaderFragmentViewModel", "current page isBookmarked = $isBookmarked")
						// pageCountLive receives the Boolean bookmark flag for the current page.
						owner.pageCountLive.value = isBookmarked
					}
					BookmarkIdleEvent -> {
					}
				}
			}
			// Selector 1 (the end-of-reading banner's book page events) is built by no file: moved word
			// for word to ReaderStateCollectorUnbuiltCases.kt (kept out).
			else -> ErrorReporter.unreachable()
		}
	}
}

package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * Unbuilt cases, kept out of every build like a twin: the book page branch
 * (any selector but 0) of ReaderStateCollector (unnamed/ReaderStateCollector.kt), moved here word
 * for word. The tree builds ReaderStateCollector only with selector 0 (EpubReaderTask 28); the
 * end-of-reading banner's book page events come from no view-model case in any file. It comes back
 * when the case that emits those events and the onResume task that collects them with selector 1 are
 * found (in no file; EpubReaderTask 29 now opens the book), with the events' types (BookPageEvent,
 * BookPageLoadedEvent, NavigationEvent), their model (metadata, renditionFormat, membership with
 * membershipType and unlockCount) and NoArtworkContentState, also in no file.
 */
class ReaderStateCollectorUnbuiltCases(val owner: EpubReaderFragmentViewModel, val selector: Int) : FlowCollector<Any?> {

	override suspend fun emit(value: Any?) {
		when (selector) {
			else -> {
				val bookPageEvent = value as BookPageEvent
				val chapterLive = owner.chapterLive
				when (bookPageEvent) {
					is BookPageLoadedEvent -> {
						val model = bookPageEvent.model
						val cardItem = UiUtils.createDefaultCardItem(model.metadata, 3)
						val entityType = when (model.renditionFormat) {
							RenditionFormat.AUDIOBOOK -> ContentType.AUDIOBOOK
							RenditionFormat.PODCAST_EPISODE -> ContentType.PODCAST_EPISODE
							else -> ContentType.BOOK
						}
						val membership = model.membership
						// Non-members always get FreeContentState. Members without metadata get
						// NoArtworkContentState, since there is no cover to show.
						val contentState = if (membership.membershipType == MembershipType.MEMBERSHIP_TYPE_MEMBER) {
							val metaData = model.metadata
							if (metaData != null) {
								// The count passed is unlockCount plus one, so a member with 2
								// unlocks yields 3.
								MemberContentState(entityType, cardItem, metaData.coverUrl, membership.unlockCount + 1)
							} else {
								NoArtworkContentState(entityType)
							}
						} else {
							FreeContentState(entityType)
						}
						chapterLive.value = contentState
					}
					NavigationEvent.CLEARED -> {
						chapterLive.value = null
					}
					NavigationEvent.IDLE -> Unit
				}
			}
		}
	}
}

package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * One collector serves two flows, chosen by selector. 0 handles bookmark events and any other
 * value handles book page events. A value of the wrong type throws ClassCastException.
 */
class ReaderStateCollector(val owner: EpubReaderFragmentViewModel, val selector: Int) : FlowCollector<Any?> {

	override suspend fun emit(value: Any?) {
		when (selector) {
			0 -> {
				val bookmarkEvent = value as BookmarkEvent

				when (bookmarkEvent) {
					is BookmarkNotReadyEvent -> owner.logger.logWarning(null, "EpubReaderFragmentViewModel", "Calling watch bookmarks too early.")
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

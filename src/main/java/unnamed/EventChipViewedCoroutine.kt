/*
 * Walks the owner's visible chip positions and looks each one up in its current chip list.
 * emitVisibleChips pushes a ChipState for each chip onto chipEvents, while run sends one
 * EVENT_CHIP_VIEWED analytics event per chip. Both only read state held by the ExploreViewModel.
 */
package unnamed

class EventChipViewedCoroutine(
    private val owner: ExploreViewModel,
) {
    suspend fun emitVisibleChips() {
        owner.visibleChipPositions.forEach { position ->
            val tag = owner.chips.value?.getOrNull(position) ?: return@forEach
            owner.chipEvents.emit(
                ChipState(
                    tag.id,
                    tag.name,
                    owner.selectedThemeIds.contains(tag.id),
                    tag.analyticsId,
                ),
            )
        }
    }

    suspend fun run() {
        owner.visibleChipPositions.forEach { position ->
            val tag = owner.chips.value?.getOrNull(position) ?: return@forEach
            owner.caseOfEventViewed.execute(
                AnalyticsEvent4(
                    name = "EVENT_CHIP_VIEWED",
                    params =
                        mapOf(
                            "thema_id" to tag.id.toString(),
                            "pos" to position.toString(),
                            "analytics_id" to (tag.analyticsId ?: ""),
                        ),
                ),
            )
        }
    }
}

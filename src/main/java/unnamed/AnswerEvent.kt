package unnamed

/**
 * One answered point of the survey shown, as the point logic stores it (MultiTypeHandler.removeMatchingEntries keeps
 * one per point id): the point's id, its answers' texts and the selection the display logic of later points reads
 * (null for a call-to-action point).
 */
data class AnswerEvent(
    @JvmField val id: Long,
    val answers: List<String>,
    val event: Selection?,
)

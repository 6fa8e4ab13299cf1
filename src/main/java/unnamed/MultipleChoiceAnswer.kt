package unnamed

/** A multiple-choice point's answer as the display logic reads it: the checked options' ids. */
data class MultipleChoiceAnswer(
    override val pointId: Long,
    val answerIds: List<Long>,
) : Selection()

package unnamed

public data class DisplayLogicMatrixGroup(
    val condition: DisplayLogicCondition,
    val value: List<Number>, // ColumnId
    val answerIds: List<Number>, // RowIds
    val answerIdsOperator: DisplayLogicOperator // How to join the conditions if multiple answerIds
) {
    /**
     * Checks if the current [DisplayLogicMatrixGroup] is met give the [filledAnswers].
     */
    public fun matches(filledAnswers: PointAnswerMatrix): Boolean {
        val rowAnswers = filledAnswers.answers

        // If we need at least one answer present, early return
        if (condition == DisplayLogicCondition.HAS_ANY_VALUE) {
            // This passes even when none of the listed rows has an answer.
            return true
        }

        // Check if each row in the question id list meets the requirements
        val explicitAnswerMatches = answerIds
            .mapNotNull { answerId ->
                rowAnswers.firstOrNull { it.rowId == answerId.toLong() }?.columnId
            }
            .map { respectColumnId ->
                when (condition) {
                    DisplayLogicCondition.INCLUDES_ANY_OF ->
                        value.any { it.toLong() == respectColumnId.toLong() }
                    DisplayLogicCondition.DOES_NOT_INCLUDE_ANY_OF ->
                        if (value.isEmpty()) true
                        else value.none { it.toLong() == respectColumnId.toLong() }
                    DisplayLogicCondition.BETWEEN ->
                        if (value.size == 2) {
                            // Needs exactly two values and is inclusive: with [2, 5], columns 2
                            // through 5 match.
                            val min = value[0].toLong()
                            val max = value[1].toLong()
                            respectColumnId.toLong() in min..max
                        } else false
                    DisplayLogicCondition.HAS_ANY_VALUE -> true
                }
            }

        return if (explicitAnswerMatches.isNotEmpty()) {
            // A single result is returned as is; the operator only joins a second and later
            // result.
            explicitAnswerMatches.reduce { accumulator, element ->
                when (answerIdsOperator) {
                    DisplayLogicOperator.AND -> accumulator && element
                    DisplayLogicOperator.OR -> accumulator || element
                    else -> false
                }
            }
        } else {
            // No answered listed row means no match.
            false
        }
    }
}

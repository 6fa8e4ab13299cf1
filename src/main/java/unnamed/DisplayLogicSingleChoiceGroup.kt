package unnamed

import com.talsano.surveys.entities.survey.surveyLogic.single.SurveyLogicSingleCondition

data class DisplayLogicSingleChoiceGroup(
    val condition: SurveyLogicSingleCondition,
    val value: List<Long>,
) {
    /**
     * Depends on SurveyLogicSingleCondition declaration order. Ordinal 0 needs the answer in value, 1
     * needs it absent, 2 accepts any answer. Other ordinals are reported and return false.
     */
    fun matches(selection: SingleSelection): Boolean {
        val currentCondition = condition
        val answerId = selection.answerId
        return if (answerId != null) {
            val ordinal = currentCondition.ordinal
            if (ordinal != 0) {
                if (ordinal == 1) {
                    !value.contains(answerId)
                } else if (ordinal != 2) {
                    ErrorReporter.unreachable()
                    false
                } else {
                    true
                }
            } else {
                value.contains(answerId)
            }
        } else {
            // A missing answer matches only HAS_ANY_VALUE.
            currentCondition == SurveyLogicSingleCondition.HAS_ANY_VALUE
        }
    }
}

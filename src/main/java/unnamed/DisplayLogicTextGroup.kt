/*
 * Tests one text answer against a display-logic condition; the value list and its ALL/ANY operator
 * are used only by the two contains conditions.
 */
package unnamed

import com.talsano.surveys.entities.survey.surveyLogic.SurveyLogicOperator

data class DisplayLogicTextGroup(
    val condition: QuestionAnswerCondition,
    val value: List<String>,
    val valueOperator: SurveyLogicOperator
) {
    /**
     * Matching ignores case, because both sides are lowercased. With ["cat","dog"] and the answer
     * "Cat only", ANSWER_DOES_NOT_CONTAIN gives false for ALL and true for ANY.
     */
    fun matches(point: TextAnswerPoint) : Boolean
    {
        val answer = point.answer
        return when (condition) {
            QuestionAnswerCondition.ANSWER_CONTAINS -> {
                when (valueOperator) {
                    SurveyLogicOperator.ALL -> {
                        // An empty value list makes ALL true here, so ANSWER_CONTAINS with no
                        // values matches every answer, while ANY with no values gives false.
                        value.all {answer.lowercase().contains(it.lowercase(), ignoreCase = false)}
                    }
                    SurveyLogicOperator.ANY -> {
                        value.any { answer.lowercase().contains(it.lowercase(), ignoreCase = false) }
                    }
                }
            }
            QuestionAnswerCondition.ANSWER_DOES_NOT_CONTAIN -> {
                when (valueOperator) {
                    SurveyLogicOperator.ALL -> {
                        // ALL here means none of the values may occur in the answer; an empty list
                        // gives true.
                        !value.any { answer.lowercase().contains(it.lowercase(), ignoreCase = false) }
                    }
                    SurveyLogicOperator.ANY -> {
                        // ANY here means at least one value is missing from the answer; an empty
                        // list gives false.
                        value.any { !answer.lowercase().contains(it.lowercase(), ignoreCase = false) }
                    }
                }
            }
            QuestionAnswerCondition.QUESTION_IS_ANSWERED -> {
                // Blank covers empty and whitespace-only text, so an answer of "  " counts as not
                // answered.
                answer.isNotBlank()
            }
            QuestionAnswerCondition.QUESTION_IS_NOT_ANSWERED -> {
                answer.isBlank()
            }
            QuestionAnswerCondition.HAS_ANY_VALUE -> {
                true
            }
        }
    }
}

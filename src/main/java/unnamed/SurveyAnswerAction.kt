/*
 * Carries the answers given to a survey question, together with its id and the optional next
 * question's id.
 */
package unnamed

import com.talsano.surveys.infrastructure.network.SurveyAnswer

internal data class SurveyAnswerAction(
    val answers: List<SurveyAnswer>,
    val nextQuestionId: Long?,
    val currentQuestionId: Long,
) {
    /**
     * Convenience form for a single answer, which is wrapped in a one-element list.
     */
    constructor(
    answer: SurveyAnswer,
    nextQuestionId: Long?,
    currentQuestionId: Long,
    ) : this(
        listOf(answer),
        nextQuestionId,
        currentQuestionId,
    )
    override fun toString(): String {
        return "SurveyAnswerAction(answers=$answers, nextQuestionId=$nextQuestionId, currentQuestionId=$currentQuestionId)"
    }
}

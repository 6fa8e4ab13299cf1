/*
 * Picks where a free-text survey question leads once it is answered. resolveNextQuestion takes the
 * single answer and posts its text as an AnswerEvent, turning null into an empty string. It then
 * walks the point's text logic rules in comparator order and keeps the goTo of the first rule
 * whose condition matches. requestFollowUpQuestions separately sends dialog messages and the
 * current survey's language to the follow-up repository and wraps the reply.
 */
package unnamed

import com.talsano.surveys.entities.survey.questions.SurveyPoint
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.questions.question.text.SurveyPointTextSettings
import com.talsano.surveys.entities.survey.surveyLogic.SurveyLogicOperator
import com.talsano.surveys.entities.survey.surveyLogic.text.SurveyLogicTextCondition
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import com.talsano.surveys.infrastructure.network.ai.toFollowUpDialog

class TextSurveyPointResolver(
    point: SurveyPoint,
    themeProvider: ThemeProvider
) : AnswerHandlerBase(point, themeProvider) {

    override fun resolveNextQuestion(answers: List<SurveyAnswer>): SurveyAnswerAction {
        // Zero or several answers throw IllegalArgumentException here; without the check, first()
        // below would throw on an empty list or drop the extras.
        require(answers.size == 1) { "The answers list must contain exactly one item, even if it's an empty fallback answer." }

        val content = answers.first().content
        // Both this cast and the settings cast below throw ClassCastException if the point is not
        // a text question.
        val point = surveyPoint as SurveyQuestionSurveyPoint

        answerEventBus.post(
            AnswerEvent(
                questionId = point.id,
                answers = listOf(content.orEmpty()),
                event = TextAnswerPoint(
                    questionId = point.id,
                    answer = content.orEmpty(),
                )
            )
        )

        // The sort sets priority because find stops at the first match. If a HAS_ANY_VALUE rule
        // sorts ahead of an ANSWER_CONTAINS rule, the contains rule is never reached.
        val goTo = (point.settings as SurveyPointTextSettings)
            .logic
            .sortedWith(textLogicComparator())
            .find { textLogic ->
                val condition = textLogic.condition ?: return@find false

                when (condition) {
                    SurveyLogicTextCondition.ANSWER_CONTAINS -> {
                        // A rule without an operator is skipped in the same way.
                        val operatorAi = textLogic.operator ?: return@find false
                        val values = textLogic.values

                        when (operatorAi) {
                            SurveyLogicOperator.ALL -> {
                                // The match is a case-insensitive substring test. For "Great
                                // Service", ["great","service"] passes ALL, while
                                // ["great","price"] fails ALL but passes ANY. An empty values list
                                // passes ALL even when content is null, and never passes ANY.
                                values.all { value ->
                                    content != null && content.lowercase().contains(value.lowercase())
                                }
                            }

                            SurveyLogicOperator.ANY -> {
                                values.any { value ->
                                    content != null && content.lowercase().contains(value.lowercase())
                                }
                            }
                        }
                    }

                    SurveyLogicTextCondition.ANSWER_DOES_NOT_CONTAIN -> {
                        val operatorAi = textLogic.operator ?: return@find false
                        val values = textLogic.values

                        when (operatorAi) {
                            SurveyLogicOperator.ALL -> {
                                // ALL holds only if none of the values occurs; ANY holds if at
                                // least one value is missing. A null answer fails both unless
                                // values is empty under ALL.
                                values.all { value ->
                                    content != null && !content.lowercase().contains(value.lowercase())
                                }
                            }

                            SurveyLogicOperator.ANY -> {
                                values.any { value ->
                                    content != null && !content.lowercase().contains(value.lowercase())
                                }
                            }
                        }
                    }

                    SurveyLogicTextCondition.QUESTION_IS_ANSWERED -> {
                        // A whitespace-only answer counts as unanswered here and as unanswered in
                        // the next branch.
                        content != null && content.isNotBlank()
                    }

                    SurveyLogicTextCondition.QUESTION_IS_NOT_ANSWERED -> {
                        content == null || content.isBlank()
                    }

                    // Matches every answer, including a null one.
                    SurveyLogicTextCondition.HAS_ANY_VALUE -> true
                }
            }
            ?.goTo

        // goTo is null when no rule matched.
        return SurveyAnswerAction(
            answers = answers,
            goTo = goTo,
            questionId = point.id
        )
    }

    /**
     * A null or blank reply yields NoFollowUpQuestion; any other reply is wrapped in
     * FollowUpQuestionReceived. The language code is null when there is no current survey.
     */
    suspend fun requestFollowUpQuestions(messages: List<FollowUpMessage>): Any {
        val result = followUpRepository.requestFollowUpQuestion(
            messages.map { it.toFollowUpDialog() },
            surveyState.currentSurvey?.languageCode
        )

        return if (result.isNullOrBlank()) {
            NoFollowUpQuestion
        } else {
            FollowUpQuestionReceived(result)
        }
    }
}

/*
 * Groups a survey point with header data and a comment hint.
 */
package unnamed

import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint

data class BindingData(
    val surveyPoint: SurveyQuestionSurveyPoint,
    val questionHeaderBindingData: QuestionHeaderBindingData,
    val commentHint: String
) {

    /**
     * Null flags count as false, and an empty answer list gives false.
     */
    fun hasAddingCommentAnswer() = surveyPoint.answers.any { it.addingCommentAvailable == true }

}

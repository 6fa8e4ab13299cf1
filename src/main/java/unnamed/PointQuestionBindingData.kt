/*
 * Holds what a survey point question view binds: the point, its header, a comment hint and screen
 * width.
 */
package unnamed

import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint

data class PointQuestionBindingData(
    val surveyPoint: SurveyQuestionSurveyPoint,
    val questionHeaderBindingData: QuestionHeaderBindingData,
    val commentHint: String,
    val screenWidth: Int
) {
    /**
     * True if any answer has addingCommentAvailable exactly true; a null value counts as false.
     */
    fun hasAddingCommentAnswer() = surveyPoint.answers.any { it.addingCommentAvailable == true }

    override fun toString() =
        "BindingData(surveyPoint=$surveyPoint, questionHeaderBindingData=$questionHeaderBindingData, commentHint=$commentHint, screenWidth=$screenWidth)"
}

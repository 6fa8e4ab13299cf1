/*
 * Binding data for a survey text question: the survey point, header data, placeholder text and an
 * optional follow-up limit.
 */
package unnamed

import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint

data class SurveyBindingData3(
    val surveyPoint: SurveyQuestionSurveyPoint,
    val questionHeaderBindingData: QuestionHeaderBindingData,
    val textPlaceholder: String,
    val followUpLimit: Int?
) {

    /**
     * Folds the fields in declaration order with the multiplier 31, and a null followUpLimit
     * counts as 0.
     */
    override fun hashCode(): Int {
        var result = surveyPoint.hashCode()
        result = 31 * result + questionHeaderBindingData.hashCode()
        result = 31 * result + textPlaceholder.hashCode()
        result = 31 * result + (followUpLimit?.hashCode() ?: 0)
        // followUpLimitReachedNotification is always null and adds nothing
        return 31 * result
    }

    /**
     * Labels the output BindingData and always prints followUpLimitReachedNotification as null.
     */
    override fun toString(): String =
        "BindingData(surveyPoint=$surveyPoint, questionHeaderBindingData=$questionHeaderBindingData, " +
            "textPlaceholder=$textPlaceholder, followUpLimit=$followUpLimit, followUpLimitReachedNotification=null)"
}

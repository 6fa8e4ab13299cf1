package unnamed

import com.talsano.surveys.entities.survey.questions.SurveyPoint
import com.talsano.surveys.infrastructure.network.SurveyAnswer

/**
 * The answer handling of one survey point: stores the point's answers with the survey's answered points and works
 * out the point the answers lead to.
 */
abstract class AnswerHandlerBase(val surveyPoint: SurveyPoint, val validationCallback: ValidationCallback) {
    /** The survey's answered points (a list of AnswerEvent), kept by the survey the point belongs to. */
    val multiTypeHandler: MultiTypeHandler get() = validationCallback.answerEvents

    /** The answers' action: the answers, the point they lead to (null: the next in order) and this point's id. */
    internal abstract fun resolveNextPoint(answers: List<SurveyAnswer>): SurveyAnswerAction?
}

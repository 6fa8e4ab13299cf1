// Stand-in for the Talsano survey SDK's SurveyQuestionSurveyPoint (the SDK is not in the tree and not served): a
// survey point that asks a question: its answer options and its settings. Only the members the callers use.
package com.talsano.surveys.entities.survey.questions.question

import com.talsano.surveys.entities.survey.questions.SurveyPoint

abstract class SurveyQuestionSurveyPoint : SurveyPoint() {
    /** The question's settings (their kind follows the answer type); null when the survey gives none. */
    abstract val settings: SurveyQuestionPointSettings?

    /** The question's text. */
    abstract val content: String?

    /** The answer options, in the order they are shown. */
    abstract val answers: List<QuestionPointAnswer>
}

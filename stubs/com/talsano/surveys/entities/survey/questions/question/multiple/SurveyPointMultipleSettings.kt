// Stand-in for the Talsano survey SDK's SurveyPointMultipleSettings (the SDK is not in the tree and not served): the
// settings of a multiple-choice question: its logic, the rules that name the point an answer leads to. Only the
// members the callers use; decoded from the survey JSON (the property names as keys).
package com.talsano.surveys.entities.survey.questions.question.multiple

import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionPointSettings
import com.talsano.surveys.entities.survey.surveyLogic.multiple.SurveyPointMultipleLogic
import kotlinx.serialization.Serializable

@Serializable
class SurveyPointMultipleSettings(val logic: List<SurveyPointMultipleLogic>? = null) : SurveyQuestionPointSettings

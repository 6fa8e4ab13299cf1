// Stand-in for the Talsano survey SDK's SurveyPointSingleSettings (the SDK is not in the tree and not served): the
// settings of a single-choice question: its logic, the rules that name the point an answer leads to. Only the members
// the callers use; decoded from the survey JSON (the property names as keys).
package com.talsano.surveys.entities.survey.questions.question.single

import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionPointSettings
import com.talsano.surveys.entities.survey.surveyLogic.single.SurveyPointSingleLogic
import kotlinx.serialization.Serializable

@Serializable
class SurveyPointSingleSettings(val logic: List<SurveyPointSingleLogic>? = null) : SurveyQuestionPointSettings

// Stand-in for the Talsano survey SDK's SurveyPointSmileyScaleSettings (the SDK is not in the tree and not served):
// the settings of a smiley-scale question: its logic, the rules that name the point an answer leads to. Only the
// members the callers use.
package com.talsano.surveys.entities.survey.questions.question.smileyScale

import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionPointSettings
import com.talsano.surveys.entities.survey.surveyLogic.range.SurveyPointRangeLogic

class SurveyPointSmileyScaleSettings(val logic: List<SurveyPointRangeLogic>?) : SurveyQuestionPointSettings

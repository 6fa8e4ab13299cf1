// Stand-in for the Talsano survey SDK's SurveyPointCsatSettings (the SDK is not in the tree and not served): the
// settings of a customer-satisfaction question: its logic, the rules that name the point an answer leads to. Only the
// members the callers use.
package com.talsano.surveys.entities.survey.questions.question.rating.csat

import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionPointSettings
import com.talsano.surveys.entities.survey.surveyLogic.range.SurveyPointRangeLogic

class SurveyPointCsatSettings(val logic: List<SurveyPointRangeLogic>?) : SurveyQuestionPointSettings

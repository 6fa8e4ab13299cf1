// Stand-in for the Talsano survey SDK's SurveyPointDateSettings (the SDK is not in the tree and not served): the
// settings of a date question: its logic, the rules that name the point an answer leads to. Only the members the
// callers use.
package com.talsano.surveys.entities.survey.questions.question.date

import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionPointSettings
import com.talsano.surveys.entities.survey.surveyLogic.date.SurveyPointDateLogic

class SurveyPointDateSettings(val logic: List<SurveyPointDateLogic>?) : SurveyQuestionPointSettings

// Stand-in for the Talsano survey SDK's SurveyPointNumericalSettings (the SDK is not in the tree and not served): the
// settings of a numerical (rating scale) question: the labels at its two ends. Only the members the callers use.
package com.talsano.surveys.entities.survey.questions.question.rating.numerical

import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionPointSettings

class SurveyPointNumericalSettings(
    val leftText: String?,
    val rightText: String?,
) : SurveyQuestionPointSettings

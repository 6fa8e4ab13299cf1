// Stand-in for the Talsano survey SDK's SurveyNpsPointSettings (the SDK is not in the tree and not served): the
// settings of a net promoter score point: the texts beside its 0 and its 10, and its logic (the rules that name the
// point an answer leads to). Only the members the callers use.
package com.talsano.surveys.entities.survey.questions.nps

import com.talsano.surveys.entities.survey.surveyLogic.range.SurveyPointRangeLogic

class SurveyNpsPointSettings(
    val textOnTheLeft: String?,
    val textOnTheRight: String?,
    val logic: List<SurveyPointRangeLogic>?,
)

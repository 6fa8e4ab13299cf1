// Stand-in for the Talsano survey SDK's SurveyPointTextLogic (the SDK is not in the tree and not served): one rule of
// a free-text question's logic: where its condition holds (ANSWER_CONTAINS: any or all of values, by operator), the
// answer leads to goTo; rules are tried in sort order. Only the members the callers use.
package com.talsano.surveys.entities.survey.surveyLogic.text

import com.talsano.surveys.entities.survey.surveyLogic.SurveyLogicOperator

class SurveyPointTextLogic(
    val id: Long,
    val sort: Int,
    val condition: SurveyLogicTextCondition?,
    val operator: SurveyLogicOperator?,
    val values: List<String>,
    val goTo: Long,
)

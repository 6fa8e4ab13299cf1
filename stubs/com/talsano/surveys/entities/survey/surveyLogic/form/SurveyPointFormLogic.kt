// Stand-in for the Talsano survey SDK's SurveyPointFormLogic (the SDK is not in the tree and not served): one rule of
// a form point's logic: its groups joined by logicOperator (any or all); where they hold, the answers lead to goTo;
// rules are tried in sort order (then id). Only the members the callers use.
package com.talsano.surveys.entities.survey.surveyLogic.form

import com.talsano.surveys.entities.survey.surveyLogic.SurveyLogicOperator

class SurveyPointFormLogic(
    val id: Long,
    val sort: Int,
    val logicOperator: SurveyLogicOperator?,
    val groups: List<SurveyLogicFormGroup>,
    val goTo: Long,
)

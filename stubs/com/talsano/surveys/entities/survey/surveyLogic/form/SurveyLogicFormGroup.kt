// Stand-in for the Talsano survey SDK's SurveyLogicFormGroup (the SDK is not in the tree and not served): one group
// of a form rule: a condition on the fields it lists, any or all of them (fieldOperator). Only the members the
// callers use.
package com.talsano.surveys.entities.survey.surveyLogic.form

import com.talsano.surveys.entities.survey.surveyLogic.SurveyLogicOperator

class SurveyLogicFormGroup(
    val condition: SurveyLogicFormCondition?,
    val fieldOperator: SurveyLogicOperator?,
    val fields: List<Long>,
)

// Stand-in for the Talsano survey SDK's SurveyPointMultipleLogic (the SDK is not in the tree and not served): one
// rule of a multiple-choice question's logic: where its condition holds, the answer leads to the point goTo; rules
// are tried in sort order (then id). Only the members the callers use; decoded from the survey JSON (the property names as keys).
package com.talsano.surveys.entities.survey.surveyLogic.multiple

import kotlinx.serialization.Serializable

@Serializable
class SurveyPointMultipleLogic(
    val id: Long,
    val sort: Int,
    val condition: SurveyLogicMultipleCondition?,
    val values: List<Long>,
    val goTo: Long,
)

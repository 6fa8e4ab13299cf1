// Stand-in for the Talsano survey SDK's SurveyPointSingleLogic (the SDK is not in the tree and not served): one rule
// of a single-choice question's logic: where its condition holds, the answer leads to the point goTo; rules are tried
// in sort order (then id). Only the members the callers use; decoded from the survey JSON (the property names as keys).
package com.talsano.surveys.entities.survey.surveyLogic.single

import kotlinx.serialization.Serializable

@Serializable
class SurveyPointSingleLogic(
    val id: Long,
    val sort: Int,
    val condition: SurveyLogicSingleCondition?,
    val values: List<Long>,
    val goTo: Long,
)

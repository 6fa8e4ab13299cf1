// Stand-in for the Talsano survey SDK's SurveyPointRangeLogic (the SDK is not in the tree and not served): one rule
// of a rating question (numerical, shape, csat, smiley, NPS)'s logic: where its condition holds, the answer leads to
// the point goTo; rules are tried in sort order (then id). Only the members the callers use.
package com.talsano.surveys.entities.survey.surveyLogic.range

class SurveyPointRangeLogic(
    val id: Long,
    val sort: Int,
    val condition: SurveyLogicRangeCondition?,
    val values: List<Long>,
    val goTo: Long,
)

// Stand-in for the Talsano survey SDK's SurveyPointDateLogic (the SDK is not in the tree and not served): one rule of
// a date question's logic: where its condition holds, the answer leads to the point goTo; rules are tried in sort
// order (then id). Only the members the callers use.
package com.talsano.surveys.entities.survey.surveyLogic.date

class SurveyPointDateLogic(
    val id: Long,
    val sort: Int,
    val condition: SurveyLogicDateCondition?,
    val goTo: Long,
)

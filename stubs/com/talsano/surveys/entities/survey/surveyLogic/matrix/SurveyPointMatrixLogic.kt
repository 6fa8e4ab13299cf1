// Stand-in for the Talsano survey SDK's SurveyPointMatrixLogic (the SDK is not in the tree and not served): one rule
// of a matrix question's logic: the point goTo its answers lead to; rules are tried in sort order. Only the members
// the callers use.
package com.talsano.surveys.entities.survey.surveyLogic.matrix

class SurveyPointMatrixLogic(
    val id: Long,
    val sort: Int,
    val goTo: Long,
)

// Stand-in for the Talsano survey SDK's SurveyAnswer (the SDK is not in the tree and not served): one answer
// to a survey point as the app's survey code builds and reads it. Only the members the callers use; its JSON
// form (inside RespondentEvent / QuestionAnsweredRequestBody) takes the property names as keys.
package com.talsano.surveys.infrastructure.network

import kotlinx.serialization.Serializable

@Serializable
class SurveyAnswer {
    /** Id of the chosen answer option (matrix answers: the row). */
    var questionAnswerId: Long? = null

    /** Id of the answered field (form answers) or of the chosen score (NPS answers). */
    var answerId: Long? = null

    /** The chosen answer's text. */
    var answer: String? = null

    /** The respondent's comment, null when none was written. */
    var comment: String? = null

    /** Free content of the answer (form text; matrix answers: the column id). */
    var content: String? = null

    /** The answer type the summary shows with the content. */
    var answerType: String? = null

    /** Matrix answers: the row's (group's) name. */
    var matrixGroupName: String? = null

    /** Matrix answers: the chosen column's name. */
    var matrixColumnName: String? = null
}

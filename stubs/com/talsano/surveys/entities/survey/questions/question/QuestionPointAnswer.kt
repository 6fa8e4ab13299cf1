// Stand-in for the Talsano survey SDK's QuestionPointAnswer (the SDK is not in the tree and not served): one
// answer option of a survey question point, as the numerical, shape and smiley views and their adapters read it
// (its id is what a SurveyAnswer's questionAnswerId and the saved UI state carry; possibleAnswer is its label,
// which may be missing). Only the members the callers use.
package com.talsano.surveys.entities.survey.questions.question

class QuestionPointAnswer(
    /** The option's id. */
    val id: Long,
    /** The option's label, null when the survey gives none. */
    val possibleAnswer: String?,
)

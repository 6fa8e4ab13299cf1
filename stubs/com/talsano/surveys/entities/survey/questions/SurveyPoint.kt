// Stand-in for the Talsano survey SDK's SurveyPoint (the SDK is not in the tree and not served): one step of a
// survey (a question, form or call to action), handed to its screen as the "SURVEY_POINT" parcelable. Only the
// members the callers use: its id (the fragment tag) and its answer type (SurveyAnswerType.fromString).
package com.talsano.surveys.entities.survey.questions

import android.os.Parcelable

abstract class SurveyPoint : Parcelable {
    abstract val id: Long

    abstract val answerType: String?
}

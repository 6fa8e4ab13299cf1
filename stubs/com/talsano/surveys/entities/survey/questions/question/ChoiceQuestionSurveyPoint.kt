// Stand-in for the Talsano survey SDK's question points as the survey server serves them (the SDK is not in the
// tree and not served): a question (answer_type single, multiple, ...) with its text and answer options, decoded by
// the stand-in SDK core from the workspace and handed to its screen as the "SURVEY_POINT" parcelable. Its settings
// (the choice points' logic) stay out of the parcel: the screens read none, the display engine reads the workspace's.
package com.talsano.surveys.entities.survey.questions.question

import android.os.Parcel
import android.os.Parcelable

class ChoiceQuestionSurveyPoint(
    override val id: Long,
    override val answerType: String?,
    override val content: String?,
    override val answers: List<QuestionPointAnswer>,
    override val settings: SurveyQuestionPointSettings? = null,
) : SurveyQuestionSurveyPoint() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(answerType)
        dest.writeString(content)
        dest.writeInt(answers.size)
        answers.forEach {
            dest.writeLong(it.id)
            dest.writeString(it.possibleAnswer)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChoiceQuestionSurveyPoint> {
            override fun createFromParcel(source: Parcel): ChoiceQuestionSurveyPoint {
                val id = source.readLong()
                val answerType = source.readString()
                val content = source.readString()
                val answers = List(source.readInt()) { QuestionPointAnswer(source.readLong(), source.readString()) }
                return ChoiceQuestionSurveyPoint(id, answerType, content, answers)
            }

            override fun newArray(size: Int): Array<ChoiceQuestionSurveyPoint?> = arrayOfNulls(size)
        }
    }
}

/*
 * Holds a display rule for a multiple-choice survey point: its id, answer type, the operator
 * joining its groups, and the groups. It decodes from snake_case keys with kotlinx.serialization
 * and round-trips through an Android Parcel, where writeToParcel and CREATOR.createFromParcel must
 * keep the same field order.
 */
package com.talsano.surveys.entities.survey.surveyLogic.display

import android.os.Parcel
import android.os.Parcelable
import com.talsano.surveys.entities.survey.SurveyAnswerType
import com.talsano.surveys.entities.survey.surveyLogic.SurveyLogicOperator
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MultipleChoiceDisplayLogic(
    @SerialName("point_id")
    override val pointId: Long,
    @SerialName("answer_type")
    override val answerType: SurveyAnswerType,
    @SerialName("group_operator")
    override val groupOperator: SurveyLogicOperator,
    val groups: List<MultipleChoiceDisplayLogicGroup>,
) : DisplayLogic() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(pointId)
        parcel.writeString(answerType.name)
        parcel.writeString(groupOperator.name)
        // The count goes first so createFromParcel knows how many groups follow; an empty list
        // writes 0 and reads back none.
        parcel.writeInt(groups.size)
        groups.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MultipleChoiceDisplayLogic> {
            override fun createFromParcel(parcel: Parcel): MultipleChoiceDisplayLogic {
                return MultipleChoiceDisplayLogic(
                    pointId = parcel.readLong(),
                    answerType = SurveyAnswerType.valueOf(parcel.readString()!!),
                    groupOperator = SurveyLogicOperator.valueOf(parcel.readString()!!),
                    groups = List(parcel.readInt()) {
                        // Each group's fields follow the count directly, so the group reads them
                        // back in the order its own writeToParcel wrote them.
                        MultipleChoiceDisplayLogicGroup.CREATOR.createFromParcel(parcel)
                    }
                )
            }

            override fun newArray(size: Int): Array<MultipleChoiceDisplayLogic?> {
                return arrayOfNulls(size)
            }
        }
    }
}

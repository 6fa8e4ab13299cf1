/*
 * Holds the display logic for a single-choice survey point: a point id, an answer type, an
 * operator that joins its groups, and a list of condition groups. It is read from JSON through
 * kotlinx.serialization and passed between Android components as a Parcelable. writeToParcel and
 * Creator.createFromParcel must stay mirrored, writing and reading the same fields in the same
 * order.
 */
package com.talsano.surveys.entities.survey.surveyLogic.display

import android.os.Parcel
import android.os.Parcelable
import com.talsano.surveys.entities.survey.SurveyAnswerType
import com.talsano.surveys.entities.survey.surveyLogic.SurveyLogicOperator
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SingleChoiceDisplayLogic(
    @SerialName("point_id") override val pointId: Long,
    @SerialName("answer_type") override val answerType: SurveyAnswerType,
    @SerialName("group_operator") override val groupOperator: SurveyLogicOperator,
    @SerialName("groups") val groups: List<SingleChoiceDisplayLogicGroup>,
) : DisplayLogic() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.apply {
            writeLong(pointId)
            // Enums are written as their name strings, and valueOf throws on the way back if a
            // name is not a constant.
            writeString(answerType.name)
            writeString(groupOperator.name)
            // The count tells the reader how many group records follow. For example, 2 is followed
            // by two groups.
            writeInt(groups.size)
            groups.forEach { it.writeToParcel(dest, flags) }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SingleChoiceDisplayLogic> = Creator()
    }

    class Creator : Parcelable.Creator<SingleChoiceDisplayLogic> {
        override fun createFromParcel(parcel: Parcel): SingleChoiceDisplayLogic {
            val pointId = parcel.readLong()
            val answerType = SurveyAnswerType.valueOf(parcel.readString()!!)
            val groupOperator = SurveyLogicOperator.valueOf(parcel.readString()!!)
            val groups = mutableListOf<SingleChoiceDisplayLogicGroup>().apply {
                // Each group reads its own fields from the current parcel position, so groups must
                // be read one after another, straight after the count.
                repeat(parcel.readInt()) {
                    add(SingleChoiceDisplayLogicGroup.CREATOR.createFromParcel(parcel))
                }
            }

            return SingleChoiceDisplayLogic(pointId, answerType, groupOperator, groups)
        }

        override fun newArray(size: Int): Array<SingleChoiceDisplayLogic?> = arrayOfNulls(size)
    }
}

/*
 * Date-answer display rule that keeps a point id, an answer type, a group operator and a list of
 * date groups. JSON uses the SerialName keys through kotlinx serialization. writeToParcel writes
 * the fields in a fixed order, and Creator reads them back in exactly that order, handing each
 * group to DateDisplayLogicGroup's CREATOR. Any field added to one side must be added at the same
 * position on the other.
 */
package com.talsano.surveys.entities.survey.surveyLogic.display

import android.os.Parcel
import android.os.Parcelable
import com.talsano.surveys.entities.survey.SurveyAnswerType
import com.talsano.surveys.entities.survey.surveyLogic.SurveyLogicOperator
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DateDisplayLogic(
    @SerialName("point_id")
    override val pointId: Long,
    @SerialName("answer_type")
    override val answerType: SurveyAnswerType,
    @SerialName("group_operator")
    override val groupOperator: SurveyLogicOperator,
    @SerialName("groups")
    val groups: List<DateDisplayLogicGroup>
) : DisplayLogic(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(pointId)
        // The enum is stored by name, and the reader restores it with valueOf, which throws if the
        // name no longer matches a constant.
        parcel.writeString(answerType.name)
        parcel.writeString(groupOperator.name)
        // Group count first, then each group written inline
        parcel.writeInt(groups.size)
        // Groups are written back to back with no separators, so the count written above is the
        // only way the reader knows where the list ends.
        groups.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<DateDisplayLogic> {
        override fun createFromParcel(parcel: Parcel): DateDisplayLogic {
            val pointId = parcel.readLong()
            // The non-null assertion fails fast if the parcel is read out of step with
            // writeToParcel.
            val answerType = SurveyAnswerType.valueOf(parcel.readString()!!)
            val groupOperator = SurveyLogicOperator.valueOf(parcel.readString()!!)
            val count = parcel.readInt()
            // The capacity comes from the written count. For example, a count of 0 gives an empty
            // list and repeat runs no times.
            val groups = ArrayList<DateDisplayLogicGroup>(count)
            repeat(count) {
                groups.add(DateDisplayLogicGroup.CREATOR.createFromParcel(parcel))
            }
            return DateDisplayLogic(pointId, answerType, groupOperator, groups)
        }

        override fun newArray(size: Int) = arrayOfNulls<DateDisplayLogic>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DateDisplayLogic> = Creator()
    }
}

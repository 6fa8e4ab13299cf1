/*
 * Pairs one condition with a list of Long values as a group inside MultipleChoiceDisplayLogic, and
 * writes itself to a Parcel as the condition name, a count, then each value.
 */
package com.talsano.surveys.entities.survey.surveyLogic.display

import android.os.Parcel
import android.os.Parcelable
import com.talsano.surveys.entities.survey.surveyLogic.multiple.SurveyLogicMultipleCondition
import kotlinx.serialization.Serializable

@Serializable
data class MultipleChoiceDisplayLogicGroup(
    val condition: SurveyLogicMultipleCondition,
    val value: List<Long>
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(condition.name)
        // Writing the size first lets the reader rebuild the list, so values [3, 7] are written as
        // 2, 3, 7.
        parcel.writeInt(value.size)
        value.forEach { parcel.writeLong(it) }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MultipleChoiceDisplayLogicGroup> {
            override fun createFromParcel(parcel: Parcel): MultipleChoiceDisplayLogicGroup {
                return MultipleChoiceDisplayLogicGroup(
                    condition = SurveyLogicMultipleCondition.valueOf(parcel.readString()!!),
                    value = List(parcel.readInt()) {
                        parcel.readLong()
                    }
                )
            }

            override fun newArray(size: Int): Array<MultipleChoiceDisplayLogicGroup?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/*
 * Holds one condition group: a single-choice condition and the Long values it is tested against.
 * It is read from the "condition" and "value" JSON keys and is also Parcelable. The parcel layout
 * is the condition name, then the value count, then each Long. SingleChoiceDisplayLogic depends on
 * this exact layout when it reads groups back to back.
 */
package com.talsano.surveys.entities.survey.surveyLogic.display

import android.os.Parcel
import android.os.Parcelable
import com.talsano.surveys.entities.survey.surveyLogic.single.SurveyLogicSingleCondition
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SingleChoiceDisplayLogicGroup(
    @SerialName("condition") val condition: SurveyLogicSingleCondition,
    @SerialName("value") val value: List<Long>) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.apply {
            writeString(condition.name)
            writeInt(value.size)
            // Values are written in list order. An empty list writes only the count 0.
            value.forEach(::writeLong)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SingleChoiceDisplayLogicGroup> = Creator()
    }

    class Creator : Parcelable.Creator<SingleChoiceDisplayLogicGroup> {
        override fun createFromParcel(parcel: Parcel): SingleChoiceDisplayLogicGroup {
            val condition = SurveyLogicSingleCondition.valueOf(parcel.readString()!!)
            val value = mutableListOf<Long>().apply {
                // A count of 3 reads three Longs, which restores the list in its original order.
                repeat(parcel.readInt()) {
                    add(parcel.readLong())
                }
            }

            return SingleChoiceDisplayLogicGroup(condition, value)
        }

        override fun newArray(size: Int): Array<SingleChoiceDisplayLogicGroup?> = arrayOfNulls(
            size)
    }
}

/*
 * A single date condition with its string values, used as one group inside DateDisplayLogic. It
 * parcels the condition enum by name and then the value list. Creator reads them back in the same
 * order, so both sides must stay aligned.
 */
package com.talsano.surveys.entities.survey.surveyLogic.display

import android.os.Parcel
import android.os.Parcelable
import com.talsano.surveys.entities.survey.surveyLogic.date.SurveyLogicDateCondition
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DateDisplayLogicGroup(
    @SerialName("condition")
    val condition: SurveyLogicDateCondition,
    @SerialName("value")
    val value:List<String>
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(condition.name)
        // writeStringList writes the length and then each string. An empty list is written as a
        // length of 0 and read back as an empty list.
        parcel.writeStringList(value)
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<DateDisplayLogicGroup> {
        override fun createFromParcel(parcel: Parcel) = DateDisplayLogicGroup(
            condition = SurveyLogicDateCondition.valueOf(parcel.readString()!!),
            value = parcel.createStringArrayList()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<DateDisplayLogicGroup>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DateDisplayLogicGroup> = Creator()
    }
}

/*
 * Wraps an optional survey point image so it can be passed in a Parcel.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

import com.talsano.surveys.entities.survey.questions.SurveyPointImage

data class SurveyPointImageBindingData(
    val surveyPointImage: SurveyPointImage?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 0 or 1 marks whether the image follows, so a reader can restore null.
        if (surveyPointImage == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        surveyPointImage.writeToParcel(parcel, flags)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<*> = IndexedCreator(11)
    }
}

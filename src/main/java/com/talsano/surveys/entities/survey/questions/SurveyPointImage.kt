package com.talsano.surveys.entities.survey.questions

import android.os.Parcel
import android.os.Parcelable
import com.talsano.surveys.entities.survey.translations.SurveyPointImageTranslation
import kotlinx.serialization.Serializable

/**
 * The image of a survey point (question). No file reads anything of it: it is only carried through
 * parcels (ButtonNextCtaSettings, SurveyPointImageBindingData write it with [writeToParcel] and read
 * it back with [CREATOR]), so it holds no fields and its parcel form is empty.
 */
@Serializable
class SurveyPointImage : Parcelable {

    /** The image holds no text to translate (no fields), so a translation keeps it as it is. */
    fun translatedWith(translation: SurveyPointImageTranslation?): SurveyPointImage = this

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nothing to write: the image carries no fields.
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SurveyPointImage> = object : Parcelable.Creator<SurveyPointImage> {
            override fun createFromParcel(parcel: Parcel): SurveyPointImage = SurveyPointImage()

            override fun newArray(size: Int): Array<SurveyPointImage?> = arrayOfNulls(size)
        }
    }
}

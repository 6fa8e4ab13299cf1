// Stand-in for the Talsano survey SDK's DisclaimerSettings (the SDK is not in the tree and not served): the
// disclaimer a call-to-action point shows above its button (title, text and the label of its check box), parcelled
// with the point and translated with DisclaimerSettingsTranslation. Only the members the callers use; its JSON form
// takes the property names as keys.
package com.talsano.surveys.entities.survey.questions

import android.os.Parcel
import android.os.Parcelable
import com.talsano.surveys.entities.survey.translations.DisclaimerSettingsTranslation
import kotlinx.serialization.Serializable

@Serializable
data class DisclaimerSettings(
    val title: String?,
    val description: String?,
    val checkboxLabel: String?,
) : Parcelable {

    /** Each text the translation holds (not blank) replaces the original; a null translation keeps them all. */
    fun translatedWith(translation: DisclaimerSettingsTranslation?): DisclaimerSettings = copy(
        title = translation?.title?.takeUnless { it.isBlank() } ?: title,
        description = translation?.description?.takeUnless { it.isBlank() } ?: description,
        checkboxLabel = translation?.checkboxLabel?.takeUnless { it.isBlank() } ?: checkboxLabel,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(checkboxLabel)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DisclaimerSettings> = object : Parcelable.Creator<DisclaimerSettings> {
            override fun createFromParcel(parcel: Parcel): DisclaimerSettings =
                DisclaimerSettings(parcel.readString(), parcel.readString(), parcel.readString())

            override fun newArray(size: Int): Array<DisclaimerSettings?> = arrayOfNulls(size)
        }
    }
}

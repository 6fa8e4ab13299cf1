/*
 * Defines a "button_next" call-to-action setting that kotlinx.serialization builds from JSON and
 * that can also pass through an Android Parcel. translatedWith produces a localized copy.
 * writeToParcel and Creator.createFromParcel must handle the fields in the same order. Each
 * nullable nested object is preceded by an int flag, 0 for null and 1 for present, and the display
 * logic list is preceded by its size.
 */
package com.talsano.surveys.entities.survey.questions.cta

import android.os.Parcel
import android.os.Parcelable
import com.talsano.surveys.entities.survey.questions.DisclaimerSettings
import com.talsano.surveys.entities.survey.questions.SurveyPointImage
import com.talsano.surveys.entities.survey.surveyLogic.SurveyLogicOperator
import com.talsano.surveys.entities.survey.surveyLogic.display.DisplayLogic
import com.talsano.surveys.entities.survey.translations.SurveyPointSettingsTranslation
import com.talsano.surveys.infrastructure.serialization.DisplayLogicSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import unnamed.nonBlankOrDefault

@Serializable
@SerialName("button_next")
@JsonClassDiscriminator("answer_type")
data class ButtonNextCtaSettings(
    @SerialName("text")
    override val buttonText: String?,
    @SerialName("disclaimer_settings")
    override val disclaimerSettings: DisclaimerSettings?,
    @SerialName("display_logic_operator")
    override val displayLogicOperator: SurveyLogicOperator?,
    @SerialName("display_logic")
    override val displayLogic: List<@Serializable(with = DisplayLogicSerializer::class) DisplayLogic>,
    @SerialName("point_image")
    override val surveyPointImage: SurveyPointImage?
) : CtaSettings {

    /**
     * Builds a copy whose button text comes from nonBlankOrDefault applied to the translated text,
     * with the current text as fallback. Disclaimer and image translate themselves and stay null
     * if absent, while the display logic and its operator carry over unchanged.
     */
    override fun translatedWith(translation: SurveyPointSettingsTranslation?): CtaSettings = copy(
        buttonText = translation?.buttonText nonBlankOrDefault buttonText,
        disclaimerSettings = disclaimerSettings?.translatedWith(translation?.disclaimerSettings),
        surveyPointImage = surveyPointImage?.translatedWith(translation?.surveyPointImage)
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(buttonText)
        // The reader checks this flag to decide whether to call DisclaimerSettings.CREATOR or
        // leave the field null.
        if (disclaimerSettings == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            disclaimerSettings.writeToParcel(parcel, flags)
        }
        if (displayLogicOperator == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The operator is stored by enum name, and the reader uses valueOf, which throws if
            // the name matches no constant.
            parcel.writeString(displayLogicOperator.name)
        }
        // The count tells the reader how many parcelables follow; for example, two rules are
        // written as 2 followed by two entries.
        parcel.writeInt(displayLogic.size)
        for (item in displayLogic) {
            parcel.writeParcelable(item, flags)
        }
        if (surveyPointImage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            surveyPointImage.writeToParcel(parcel, flags)
        }
    }

    /**
     * This call-to-action kind names no target survey point.
     */
    override val nextSurveyPointId: Long?
        get() = null

    class Creator : Parcelable.Creator<ButtonNextCtaSettings> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): ButtonNextCtaSettings {
            // Reads must mirror writeToParcel exactly, because one shifted read misaligns every
            // field after it.
            val buttonText = parcel.readString()
            val disclaimerSettings =
                if (parcel.readInt() == 0) null else DisclaimerSettings.CREATOR.createFromParcel(parcel)
            val displayLogicOperator =
                if (parcel.readInt() == 0) null else SurveyLogicOperator.valueOf(parcel.readString()!!)
            val size = parcel.readInt()
            val displayLogic = ArrayList<DisplayLogic?>(size)
            for (i in 0 until size) {
                displayLogic.add(parcel.readParcelable(ButtonNextCtaSettings::class.java.classLoader))
            }
            return ButtonNextCtaSettings(
                buttonText,
                disclaimerSettings,
                displayLogicOperator,
                displayLogic as List<DisplayLogic>,
                if (parcel.readInt() == 0) null else SurveyPointImage.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ButtonNextCtaSettings?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcelable lookup
         * expects to find it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ButtonNextCtaSettings> = Creator()
    }
}

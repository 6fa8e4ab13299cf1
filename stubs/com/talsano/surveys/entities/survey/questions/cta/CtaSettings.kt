// Stand-in for the Talsano survey SDK's CtaSettings (the SDK is not in the tree and not served): the settings of a
// call-to-action survey point (its button, disclaimer, display logic and image; ButtonNextCtaSettings is one).
// Only the members the callers use.
package com.talsano.surveys.entities.survey.questions.cta

import android.os.Parcelable
import com.talsano.surveys.entities.survey.questions.DisclaimerSettings
import com.talsano.surveys.entities.survey.questions.SurveyPointImage
import com.talsano.surveys.entities.survey.surveyLogic.SurveyLogicOperator
import com.talsano.surveys.entities.survey.surveyLogic.display.DisplayLogic
import com.talsano.surveys.entities.survey.translations.SurveyPointSettingsTranslation

interface CtaSettings : Parcelable {
    val buttonText: String?
    val disclaimerSettings: DisclaimerSettings?
    val displayLogicOperator: SurveyLogicOperator?
    val displayLogic: List<DisplayLogic>
    val surveyPointImage: SurveyPointImage?

    /** The point the button leads to; null: the next point in order. */
    val nextSurveyPointId: Long?

    fun translatedWith(translation: SurveyPointSettingsTranslation?): CtaSettings
}

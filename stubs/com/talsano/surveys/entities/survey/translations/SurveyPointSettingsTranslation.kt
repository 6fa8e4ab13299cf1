// Stand-in for the Talsano survey SDK's SurveyPointSettingsTranslation (the SDK is not in the tree and not served):
// the translated texts of a survey point's settings; null means no translation. Only the members the callers use.
package com.talsano.surveys.entities.survey.translations

data class SurveyPointSettingsTranslation(
    val buttonText: String?,
    val disclaimerSettings: DisclaimerSettingsTranslation?,
    val surveyPointImage: SurveyPointImageTranslation?,
)

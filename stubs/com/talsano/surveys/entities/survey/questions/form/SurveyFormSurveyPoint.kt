// Stand-in for the Talsano survey SDK's SurveyFormSurveyPoint (the SDK is not in the tree and not served): a form
// survey point (several text fields) and its settings' logic. Only the members the callers use.
package com.talsano.surveys.entities.survey.questions.form

import com.talsano.surveys.entities.survey.questions.SurveyPoint
import com.talsano.surveys.entities.survey.surveyLogic.form.SurveyPointFormLogic

abstract class SurveyFormSurveyPoint : SurveyPoint() {
    class Settings(val logic: List<SurveyPointFormLogic>?)

    abstract val settings: Settings
}

// Stand-in for the Talsano survey SDK's SurveyNpsSurveyPoint (the SDK is not in the tree and not served): a net
// promoter score (0 to 10) survey point and its settings. Only the members the callers use.
package com.talsano.surveys.entities.survey.questions.nps

import com.talsano.surveys.entities.survey.questions.SurveyPoint

abstract class SurveyNpsSurveyPoint : SurveyPoint() {
    abstract val settings: SurveyNpsPointSettings
}

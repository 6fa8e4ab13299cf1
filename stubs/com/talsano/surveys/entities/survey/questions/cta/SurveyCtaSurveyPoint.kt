// Stand-in for the Talsano survey SDK's SurveyCtaSurveyPoint (the SDK is not in the tree and not served): a call-to-
// action survey point: its settings and the point its button leads to (SurveyPointLogicResolver, the answer
// summaries). Only the members the callers use.
package com.talsano.surveys.entities.survey.questions.cta

import com.talsano.surveys.entities.survey.questions.SurveyPoint

abstract class SurveyCtaSurveyPoint : SurveyPoint() {
    abstract val ctaSettings: CtaSettings?

    /** The point the button leads to; null: the next point in order. */
    val nextSurveyPointId: Long? get() = ctaSettings?.nextSurveyPointId
}

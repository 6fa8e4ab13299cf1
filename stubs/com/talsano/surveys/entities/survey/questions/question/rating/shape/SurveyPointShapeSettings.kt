// Stand-in for the Talsano survey SDK's SurveyPointShapeSettings (the SDK is not in the tree and not served): the
// settings of a shape rating question: the shape drawn ("hearts", "stars" or "thumbs") and the labels at its two
// ends, and its logic (the rules that name the point an answer leads to). Only the members the callers use.
package com.talsano.surveys.entities.survey.questions.question.rating.shape

import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionPointSettings
import com.talsano.surveys.entities.survey.surveyLogic.range.SurveyPointRangeLogic

class SurveyPointShapeSettings(
    val shape: String?,
    val leftText: String?,
    val rightText: String?,
    val logic: List<SurveyPointRangeLogic>? = null,
) : SurveyQuestionPointSettings

package com.talsano.surveys.entities.survey.surveyLogic.date

import kotlinx.serialization.Serializable

/**
 * Condition of a date logic rule. The constant names are the wire values; callers switch on the
 * ordinal, so keep this order.
 */
@Serializable
enum class SurveyLogicDateCondition {
    QUESTION_IS_ANSWERED,
    QUESTION_IS_NOT_ANSWERED,
    HAS_ANY_VALUE,
}

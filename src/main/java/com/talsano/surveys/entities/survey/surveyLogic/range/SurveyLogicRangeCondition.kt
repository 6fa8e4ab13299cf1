package com.talsano.surveys.entities.survey.surveyLogic.range

import kotlinx.serialization.Serializable

/**
 * Condition of a range (scale) logic rule: the answer is one of the values, is none of them, lies
 * between them, or is any answer. The constant names are the wire values; callers switch on the
 * ordinal, so keep this order.
 */
@Serializable
enum class SurveyLogicRangeCondition {
    IS,
    IS_NOT,
    IS_BETWEEN,
    HAS_ANY_VALUE,
}

package com.talsano.surveys.entities.survey.surveyLogic.text

import kotlinx.serialization.Serializable

/**
 * Condition of a text logic rule: the answer contains one of the values, contains none of them,
 * the question is answered or not, or any answer counts. The constant names are the wire values;
 * callers switch on the ordinal, so keep this order.
 */
@Serializable
enum class SurveyLogicTextCondition {
    ANSWER_CONTAINS,
    ANSWER_DOES_NOT_CONTAIN,
    QUESTION_IS_ANSWERED,
    QUESTION_IS_NOT_ANSWERED,
    HAS_ANY_VALUE,
}

package com.talsano.surveys.entities.survey.surveyLogic.single

import kotlinx.serialization.Serializable

/**
 * Condition of a single-choice logic rule: the chosen option is among the rule's values, is not
 * among them, or any answer at all. The constant names are the wire values. Callers switch on the
 * ordinal, so keep this order.
 */
@Serializable
enum class SurveyLogicSingleCondition {
    QUESTION_IS_ANSWERED,
    QUESTION_IS_NOT_ANSWERED,
    HAS_ANY_VALUE,
}

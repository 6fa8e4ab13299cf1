package com.talsano.surveys.entities.survey.surveyLogic.form

import kotlinx.serialization.Serializable

/**
 * Condition of a form logic rule: the listed fields are filled in, are not filled in, or any
 * answer counts. The constant names are the wire values; callers switch on the ordinal, so keep
 * this order.
 */
@Serializable
enum class SurveyLogicFormCondition {
    IS_FILLED_IN,
    IS_NOT_FILLED_IN,
    HAS_ANY_VALUE,
}

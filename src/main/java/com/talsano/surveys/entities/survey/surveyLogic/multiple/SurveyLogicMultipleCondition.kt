package com.talsano.surveys.entities.survey.surveyLogic.multiple

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Condition of a multiple-choice logic rule over the chosen options: exactly the rule's values,
 * all of them, any of them, none of them, or any answer at all. Callers switch on the ordinal, so
 * keep this order.
 */
@Serializable
enum class SurveyLogicMultipleCondition {
    @SerialName("is_exactly")
    IS_EXACTLY,

    @SerialName("includes_all_of_the_following")
    INCLUDES_ALL,

    @SerialName("includes_any_of_the_following")
    INCLUDES_ANY,

    @SerialName("doesnt_include_any_of_the_following")
    DOES_NOT_INCLUDE_ANY,

    @SerialName("has_any_value")
    HAS_ANY_VALUE,
}

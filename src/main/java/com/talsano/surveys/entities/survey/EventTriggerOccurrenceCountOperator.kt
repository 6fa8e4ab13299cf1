/*
 * Lists the comparisons a trigger can apply to an event's occurrence count; each @SerialName gives
 * the JSON string that kotlinx.serialization maps to the constant.
 */
package com.talsano.surveys.entities.survey

import kotlinx.serialization.SerialName

internal enum class EventTriggerOccurrenceCountOperator {
    @SerialName("is_equal") IS_EQUAL,
    @SerialName("is_not_equal") IS_NOT_EQUAL,
    @SerialName("is_greater_than") IS_GREATER_THAN,
    @SerialName("is_greater_than_or_equal") IS_GREATER_THAN_OR_EQUAL,
    @SerialName("is_less_than") IS_LESS_THAN,
    @SerialName("is_less_than_or_equal") IS_LESS_THAN_OR_EQUAL,
    @SerialName("is_between") IS_BETWEEN,
    @SerialName("is_not_between") IS_NOT_BETWEEN,
}

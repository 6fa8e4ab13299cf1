/*
 * Lists the four comparisons for occurrence time, each decoded from the JSON string in its
 * @SerialName.
 */
package com.talsano.surveys.entities.survey

import kotlinx.serialization.SerialName

internal enum class EventTriggerOccurrenceTimeOperator {
    @SerialName("is_greater_than_or_equal") IS_GREATER_THAN_OR_EQUAL,
    @SerialName("is_less_than_or_equal") IS_LESS_THAN_OR_EQUAL,
    @SerialName("is_between") IS_BETWEEN,
    @SerialName("is_not_between") IS_NOT_BETWEEN,
}

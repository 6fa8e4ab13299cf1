/*
 * Property comparisons; with no @SerialName, constants serialize under their own names.
 */
package com.talsano.surveys.entities.survey

internal enum class EventTriggerPropertyOperator {
    IS_EQUAL,
    IS_NOT_EQUAL,
    CONTAINS,
    DOES_NOT_CONTAIN,
    EXISTS,
    DOES_NOT_EXIST,
    ANY
}

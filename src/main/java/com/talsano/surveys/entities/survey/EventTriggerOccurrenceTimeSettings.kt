/*
 * Time condition decoded from JSON: the key "period" fills the nullable periodMs, alongside date
 * strings and an operator.
 */
package com.talsano.surveys.entities.survey

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class EventTriggerOccurrenceTimeSettings(
    @SerialName("period")
    val periodMs: Long?,
    val dates: List<String>,
    val operator: EventTriggerOccurrenceTimeOperator
)

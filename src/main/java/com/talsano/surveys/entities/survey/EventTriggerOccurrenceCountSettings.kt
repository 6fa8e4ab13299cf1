/*
 * Pairs a count operator with the numbers it compares against, decoded from JSON.
 */
package com.talsano.surveys.entities.survey

import kotlinx.serialization.Serializable

@Serializable
internal data class EventTriggerOccurrenceCountSettings(
    val value: List<Long>,
    val operator: EventTriggerOccurrenceCountOperator,
)

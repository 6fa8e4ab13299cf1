package com.talsano.surveys.entities.survey

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A survey's trigger: the app event it waits for ([name]) and the rules on its occurrences; a rule left out
 * passes.
 */
@Serializable
internal data class EventTrigger(
    val name: String,
    val settings: EventTriggerSettings,
)

/** How often the event must have occurred, when it first and last did, and how long after it the survey waits. */
@Serializable
internal data class EventTriggerSettings(
    val occurrences: EventTriggerOccurrenceCountSettings? = null,
    @SerialName("first_occurrence")
    val firstOccurrence: EventTriggerOccurrenceTimeSettings? = null,
    @SerialName("last_occurrence")
    val lastOccurrence: EventTriggerOccurrenceTimeSettings? = null,
    val delay: Long? = null,
)

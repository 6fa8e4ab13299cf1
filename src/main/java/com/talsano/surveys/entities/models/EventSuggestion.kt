package com.talsano.surveys.entities.models

import unnamed.ActiveEvent

/**
 * An event name seen in the app, with the property keys seen with it, reported to the survey
 * backend as a suggestion for event triggers.
 */
data class EventSuggestion(val name: String, val properties: List<String>) {
    companion object {
        /** The suggestion for an event not reported yet: its name and all its property keys. */
        fun fromActiveEvent(event: ActiveEvent): EventSuggestion =
            EventSuggestion(event.name, event.properties.keys.filterNotNull())
    }
}

/** This suggestion with the property keys of [other] added that it does not list yet. */
fun EventSuggestion.withMergedPropertiesFrom(other: EventSuggestion): EventSuggestion =
    copy(properties = (properties + other.properties).distinct())

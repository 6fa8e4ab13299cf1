package com.talsano.surveys.entities.models

/**
 * The stored history of one tracked survey event, found by its event name.
 */
data class ActiveEventHistory(
    val eventName: String,
)

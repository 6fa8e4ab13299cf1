package com.talsano.surveys.entities.models

/**
 * The stored history of one tracked survey event, found by its event name: how many times it occurred before and
 * when it first and last did (null before its first occurrence).
 */
data class ActiveEventHistory(
    val eventName: String,
    val occurrenceCount: Long = 0L,
    val firstOccurrenceMs: Long? = null,
    val lastOccurrenceMs: Long? = null,
)

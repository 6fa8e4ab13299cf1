/*
 * Converts a domain EventSuggestion into its request body by copying name and properties, leaving
 * type as "mobile".
 */
@file:JvmName("EventSuggestionRequestBodyKt")

package com.talsano.surveys.infrastructure.network

import com.talsano.surveys.entities.models.EventSuggestion

internal fun EventSuggestion.toRequestBody(): EventSuggestionRequestBody =
    EventSuggestionRequestBody(
        name = name,
        properties = properties
    )

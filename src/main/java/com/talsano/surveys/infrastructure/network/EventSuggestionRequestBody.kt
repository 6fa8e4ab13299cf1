/*
 * Serializable event suggestion body; the public constructor fixes type to "mobile", so callers
 * supply only name and properties.
 */
package com.talsano.surveys.infrastructure.network

import kotlinx.serialization.Serializable

@Serializable
internal class EventSuggestionRequestBody private constructor(
    val type: String,
    val name: String,
    val properties: List<String>
) {
    constructor(name: String, properties: List<String>) : this("mobile", name, properties)
}

/*
 * Converts an integration payload's free-form value to and from a JSON tree in kotlinx
 * serialization. serialize unwraps the payload and turns its value into a JsonElement through
 * toJson. deserialize reads the element and rebuilds plain Kotlin values through fromJson. Both
 * need a JSON encoder or decoder.
 */
package com.talsano.surveys.infrastructure.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.longOrNull
import unnamed.IntegrationPayload

/**
 * Writes an integration payload as the JSON value it wraps: strings, numbers and booleans as JSON
 * primitives, maps as objects and lists or arrays as JSON arrays, nested to any depth. Reading
 * gives back the same shapes (whole numbers as Long, other numbers as Double).
 */
object IntegrationPayloadSerializer : KSerializer<IntegrationPayload> {
    /**
     * Using JsonElement's descriptor lets the payload's field hold any JSON shape.
     */
    override val descriptor: SerialDescriptor = JsonElement.serializer().descriptor

    override fun serialize(encoder: Encoder, value: IntegrationPayload) {
        val jsonEncoder = encoder as? JsonEncoder
            ?: throw SerializationException("IntegrationPayload can only be written as JSON")
        jsonEncoder.encodeJsonElement(toJson(value.value))
    }

    override fun deserialize(decoder: Decoder): IntegrationPayload {
        val jsonDecoder = decoder as? JsonDecoder
            ?: throw SerializationException("IntegrationPayload can only be read from JSON")
        return IntegrationPayload(fromJson(jsonDecoder.decodeJsonElement()))
    }

    /**
     * Branch order matters: JsonElements pass through unchanged, and Iterable is checked before
     * Array. Map keys become their toString, so key 1 becomes "1". Any other type, including
     * primitive arrays such as IntArray, is written as its toString text.
     */
    private fun toJson(value: Any?): JsonElement = when (value) {
        null -> JsonNull
        is JsonElement -> value
        is IntegrationPayload -> toJson(value.value)
        is String -> JsonPrimitive(value)
        is Number -> JsonPrimitive(value)
        is Boolean -> JsonPrimitive(value)
        is Map<*, *> -> JsonObject(value.entries.associate { (k, v) -> k.toString() to toJson(v) })
        is Iterable<*> -> JsonArray(value.map { toJson(it) })
        is Array<*> -> JsonArray(value.map { toJson(it) })
        else -> JsonPrimitive(value.toString())
    }

    /**
     * JSON null comes back as JsonNull rather than Kotlin null, since the result type is Any.
     */
    private fun fromJson(element: JsonElement): Any = when (element) {
        is JsonNull -> JsonNull
        is JsonPrimitive -> when {
            // This is checked first, so a quoted "true" or "42" stays a String.
            element.isString -> element.content
            element.booleanOrNull != null -> element.booleanOrNull!!
            // Whole numbers come back as Long, so an Int 5 written out is read back as 5L. 3.5
            // fails longOrNull and falls through to Double.
            element.longOrNull != null -> element.longOrNull!!
            element.doubleOrNull != null -> element.doubleOrNull!!
            else -> element.content
        }
        is JsonObject -> element.mapValues { fromJson(it.value) }
        is JsonArray -> element.map { fromJson(it) }
    }
}

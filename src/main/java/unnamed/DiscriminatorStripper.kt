/*
 * Serializes ActionData as usual, then drops the top-level "type" key from the resulting JSON
 * object; other elements, and objects without that key, pass through unchanged.
 */
package unnamed

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonTransformingSerializer

internal object DiscriminatorStripper : JsonTransformingSerializer<ActionData>(ActionData.serializer()) {
    private const val discriminatorKey = "type"

    override fun transformSerialize(element: JsonElement): JsonElement {
        if (element !is JsonObject || !element.containsKey(discriminatorKey)) return element
        return element.filterKeys { it != discriminatorKey }.let(::JsonObject)
    }
}

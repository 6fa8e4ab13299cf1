/*
 * Holds a rectangle's position and size and serializes it as a Gson object with four numeric
 * properties.
 */
package unnamed

import com.google.gson.JsonObject

data class PreviousRect(
    val x: Number,
    val y: Number,
    val width: Number,
    val height: Number,
) {
    fun toBundle(): JsonObject =
        JsonObject().apply {
            addProperty("x", x)
            addProperty("y", y)
            addProperty("width", width)
            addProperty("height", height)
        }
}

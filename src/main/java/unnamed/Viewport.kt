/*
 * Holds a width and height as any Number, stored without conversion.
 */
package unnamed

data class Viewport(
    val width: Number,
    val height: Number
)

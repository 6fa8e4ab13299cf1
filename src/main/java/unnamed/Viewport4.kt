/*
 * Pairs a width and a height, each of any Number type.
 */
package unnamed

data class Viewport(val width: Number, val height: Number)

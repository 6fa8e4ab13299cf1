/*
 * Defines two scroll directions, each with a name, a vertical flag and a display order.
 */
package com.solvirel.external.epubviewer

enum class EpubScrollDirection(
    val directionName: String,
    val isVertical: Boolean,
    val displayOrder: Int,
) {
    VERTICAL("vertical", true, 1),
    HORIZONTAL("horizontal", false, 0)
}

package unnamed

/**
 * The side of a list item a divider is drawn on (GridDividerDecoration.drawEdge places the strip
 * by this order: left, top, right, bottom).
 */
enum class Edge {
    LEFT,
    TOP,
    RIGHT,
    BOTTOM,
}

/*
 * Holds two selection anchors and whether the handles crossed; toString labels the value as
 * Selection.
 */
package unnamed

internal data class Selection2(
    val start: SelectionAnchor,
    val end: SelectionAnchor,
    val handlesCrossed: Boolean
) {
    override fun toString(): String =
        "Selection(start=$start, end=$end, handlesCrossed=$handlesCrossed)"
}

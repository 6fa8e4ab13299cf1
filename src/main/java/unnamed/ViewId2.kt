/*
 * Holds a view identifier, and its string form labels it as View.
 */
package unnamed

data class ViewId2(
    val id: String,
) {
    override fun toString(): String = "View(id=$id)"
}

/*
 * Holds a list of any element type, and its toString labels it as an Action with an id.
 */
package unnamed

data class ActionList(val items: List<*>) {
    override fun toString(): String = "Action(id=$items)"
}

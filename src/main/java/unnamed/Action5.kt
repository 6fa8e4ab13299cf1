/*
 * Holds an action identifier, and its string form labels it as Action.
 */
package unnamed

data class Action5(
    val id: String,
) {
    override fun toString(): String = "Action(id=$id)"
}

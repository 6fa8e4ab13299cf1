/*
 * Wraps a string id as a value with an Action(id=...) text form.
 */
package unnamed

public data class ActionId(val id: String) {
    public override fun toString(): String = "Action(id=" + id + ")"
}

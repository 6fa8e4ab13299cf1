/*
 * Wraps a string whose string form is the bare value itself.
 */
package unnamed

data class NamedToken(val value: String) {
    override fun toString(): String {
        return value
    }
}

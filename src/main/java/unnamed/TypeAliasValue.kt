/*
 * Holds a type alias name and prints it as TypeAlias(name=…).
 */
package unnamed

data class TypeAliasValue(val name: String) : LayoutResult() {
    override fun toString(): String = "TypeAlias(name=$name)"
}

/*
 * Pairs a title with a name as a value type. Equality and hashing use both strings, and toString
 * always prints analyticsId as null.
 */
package unnamed

class ModuleContentType(
    val title: String,
    val name: String,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ModuleContentType) return false
        return title == other.title && name == other.name
    }

    override fun hashCode(): Int = title.hashCode() * 31 + name.hashCode()

    override fun toString(): String = "ModuleContentType(analyticsId=null, title=$title, name=$name)"
}

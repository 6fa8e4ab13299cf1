/*
 * A key wrapping a class name: equality and hash depend only on className, and toString prints it
 * as Class(name=...).
 */
package unnamed

class NamedClassKey(val className: String) : LayoutResult() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NamedClassKey) return false

        if (className != other.className) return false

        return true
    }

    override fun hashCode(): Int {
        return className.hashCode()
    }

    override fun toString(): String {
        return "Class(name=$className)"
    }
}

/*
 * Gives an AnnotationList value equality: equals and hashCode both delegate to the wrapped list.
 */
package unnamed

class ValueWrapper(val value: AnnotationList) {
    override fun equals(other: Any?): Boolean {
        if (other !is ValueWrapper) return false
        return other.value == value
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }
}

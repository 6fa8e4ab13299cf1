/*
 * Wraps a Java Class as a ClassProvider; equality, hash and annotation type all come straight from
 * that class.
 */
package unnamed

class JavaOnlyKClass<T : Any>(
    val jClass: Class<T>,
) : ClassProvider<T> {
    override fun equals(other: Any?): Boolean = other is JavaOnlyKClass<*> && jClass == other.jClass

    override fun hashCode(): Int = jClass.hashCode()

    override fun toString(): String = "$jClass (Kotlin reflection is not available)"

    override fun getAnnotationType(): Class<T> = jClass
}

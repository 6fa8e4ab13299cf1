/*
 * Wraps a KClass as a key that equals and hashes by the class alone.
 */
package unnamed

class TypeKey(val type: kotlin.reflect.KClass<*>) {

    override fun equals(other: Any?): Boolean {
        return other is TypeKey && type == other.type
    }

    override fun hashCode(): Int {
        return type.hashCode()
    }

    override fun toString(): String {
        return type.java.name
    }
}

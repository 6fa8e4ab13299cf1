/*
 * Wraps one value and bases its final equality, its hash and its text on getValue(). Holders of
 * different subclasses that have equal values compare equal, and a null value hashes to 0.
 */
package unnamed

abstract class ValueHolder8(
    @JvmField val value: Any?
){
    open fun getValue(): Any? {
        return value
    }

    final override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ValueHolder8 || getValue() != other.getValue()) { // !equals()
            return false
        }

        return true
    }

    final override fun hashCode(): Int {
        return getValue()?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "${getValue()}"
    }

    abstract fun convert(storage: StorageManager): KotlinType2

}

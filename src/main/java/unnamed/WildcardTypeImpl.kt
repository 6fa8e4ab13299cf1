/*
 * Implements java.lang.reflect.WildcardType with at most one upper and one lower bound. A missing
 * upper bound reads as Object and a missing lower bound as none. Equality and hashing work on
 * these bound arrays, so an instance equals any WildcardType with the same bounds; STAR is the
 * unbounded wildcard.
 */
package unnamed

import java.lang.reflect.Type
import java.lang.reflect.WildcardType

public class WildcardTypeImpl(private val upperBound: Type?, private val lowerBound: Type?) :
    WildcardType,
    Type {
    override fun getUpperBounds(): Array<Type> = this.upperBound?.let { arrayOf(it) } ?: arrayOf(Object::class.java)

    override fun getLowerBounds(): Array<Type> = this.lowerBound?.let { arrayOf(it) } ?: emptyArray()

    override fun equals(other: Any?): Boolean =
        other is WildcardType &&
            this.getUpperBounds().contentEquals(other.upperBounds) &&
            this.getLowerBounds().contentEquals(other.lowerBounds)

    override fun hashCode(): Int {
        return this.getUpperBounds().contentHashCode() xor this.getLowerBounds().contentHashCode()
    }

    override fun toString(): String {
        return this.getTypeName()
    }

    /**
     * A lower bound takes precedence and prints as "? super " plus the bound. An upper bound of
     * null or Object prints "?", so WildcardTypeImpl(Object::class.java, null) and STAR print
     * alike.
     */
    override fun getTypeName(): String {
        val lowerBound = this.lowerBound
        return when {
            lowerBound != null -> "? super ${com.google.gson.internal.`$Gson$Types`.typeToString(lowerBound)}"
            else -> when (this.upperBound) {
                null, Object::class.java -> "?"
                else -> "? extends ${com.google.gson.internal.`$Gson$Types`.typeToString(this.upperBound)}"
            }
        }
    }

    companion object {
        public val STAR: WildcardTypeImpl = WildcardTypeImpl(null, null)
    }
}

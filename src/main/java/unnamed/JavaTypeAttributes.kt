/*
 * Bundles the flags describing how a Java type is used. Equality and hashing both leave out
 * visitedTypeParameters, so attributes that differ only in that set compare equal and hash alike.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeFlexibility as TypeFlexibility
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.TypeUsage

data class JavaTypeAttributes(val howThisTypeIsUsed : TypeUsage, val flexibility: TypeFlexibility = TypeFlexibility.INFLEXIBLE, val isRaw: Boolean = false, val isForAnnotationParameter: Boolean = false, val visitedTypeParameters: Set<Any>? = null, val defaultType: SimpleType? = null) {

    // visitedTypeParameters takes no part in equality
    override fun equals(other: Any?): Boolean {
        if (other !is JavaTypeAttributes) return false
        // Two null defaultType values count as equal here.
        return other.defaultType == defaultType &&
            other.howThisTypeIsUsed == howThisTypeIsUsed &&
            other.flexibility == flexibility &&
            other.isRaw == isRaw &&
            other.isForAnnotationParameter == isForAnnotationParameter
    }

    override fun hashCode(): Int {
        // A null defaultType contributes 0 to the hash.
        val defaultTypeHash = defaultType?.hashCode() ?: 0
        // Each step adds the running value to its own multiple by 31
        var result = defaultTypeHash + 31 * defaultTypeHash + howThisTypeIsUsed.hashCode()
        // Each step works out to 32 times the running value plus the field hash. For example, a
        // running value of 2 and a flexibility hash of 3 give 2 + 62 + 3 = 67.
        result += 31 * result + flexibility.hashCode()
        result += 31 * result + if (isRaw) 1 else 0
        return result + 31 * result + if (isForAnnotationParameter) 1 else 0
    }
}

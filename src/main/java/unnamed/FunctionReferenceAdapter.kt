/*
 * Function-reference object for the Kotlin JVM runtime that compares by value rather than by
 * identity. Its owner class, receiver, name, signature, arity and flags decide the result. equals
 * and hashCode read the same values, so two adapters built from the same arguments are equal and
 * hash alike. toString defers to Reflection.
 */
package unnamed

import java.io.Serializable
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

open class FunctionReferenceAdapter(
    final override val arity: Int,
    flags: Int,
    private val owner: Class<*>,
    private val receiver: Any?,
    private val name: String,
    private val signature: String
) : FunctionBase<Any?>, Serializable {

    /**
     * Drops the lowest bit of the given flags, so flag values that differ only in that bit compare
     * equal.
     */
    private val flags = flags shr 1

    private val isTopLevel = false

    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FunctionReferenceAdapter) return false

        return isTopLevel == other.isTopLevel &&
                arity == other.arity &&
                flags == other.flags &&
                receiver == other.receiver &&
                owner == other.owner &&
                name == other.name &&
                signature == other.signature
    }

    final override fun hashCode(): Int {
        var result = receiver?.hashCode() ?: 0
        result = 31 * result + owner.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + signature.hashCode()
        // Uses the Boolean.hashCode constants, 1231 for true and 1237 for false.
        result = 31 * result + (if (isTopLevel) 1231 else 1237)
        result = 31 * result + arity
        result = 31 * result + flags
        return result
    }

    final override fun toString(): String = Reflection.renderLambdaToString(this)
}

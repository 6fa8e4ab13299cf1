/*
 * Gives reflected type parameters an identity made of name plus owning container, lazily caches
 * their upper bounds with arguments replaced by star projections, and prints each as its name with
 * a variance prefix.
 */
package unnamed

import kotlin.LazyThreadSafetyMode.PUBLICATION
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter
import kotlin.reflect.KVariance.IN
import kotlin.reflect.KVariance.INVARIANT
import kotlin.reflect.KVariance.OUT

@Suppress("EqualsOrHashCode")
abstract class TypeParameterBase(
    private val container: rr9,
) : KTypeParameter {
    /**
     * PUBLICATION mode lets racing threads each compute the list, and the first value published is
     * kept.
     */
    val starProjectedUpperBounds: List<KType> by lazy(PUBLICATION) {
        upperBounds.map { type -> type.replaceArgumentsWithStarProjections() }
    }

    abstract override val upperBounds: List<KType>

    final override fun equals(other: Any?): Boolean =
        other is TypeParameterBase && name == other.name && container == other.container

    final override fun hashCode(): Int =
        container.hashCode() * 31 + name.hashCode()

    /**
     * Prints, for example, "out T" for a covariant T and a bare "T" when it is invariant.
     */
    final override fun toString(): String =
        buildString {
            when (variance) {
                INVARIANT -> {}
                IN -> append("in ")
                OUT -> append("out ")
            }
            append(name)
        }
}

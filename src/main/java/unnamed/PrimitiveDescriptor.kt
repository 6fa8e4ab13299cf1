/*
 * Describes a serializable primitive type by its serial name and kind. It reports no child
 * elements, so each element accessor throws IllegalStateException naming the descriptor. Equality
 * and hashing use only the name and kind.
 */
package unnamed

import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor

@OptIn(kotlinx.serialization.SealedSerializationApi::class)
internal class PrimitiveDescriptor(override val serialName: String, override val kind: PrimitiveKind) : SerialDescriptor {

    override val elementsCount: Int
        get() = 0

    override fun getElementName(index: Int): String = throwNoElements()

    override fun getElementIndex(name: String): Int = throwNoElements()

    override fun getElementAnnotations(index: Int): List<Annotation> = throwNoElements()

    override fun getElementDescriptor(index: Int): SerialDescriptor = throwNoElements()

    override fun isElementOptional(index: Int): Boolean = throwNoElements()

    /**
     * Returns Nothing, so each element accessor can use it as its body whatever its declared
     * return type.
     */
    fun throwNoElements(): Nothing =
        throw IllegalStateException("Primitive descriptor $serialName does not have elements")

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PrimitiveDescriptor) return false
        if (serialName != other.serialName) return false
        if (kind != other.kind) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines the same two fields that equals compares, so descriptors that are equal by name
        // and kind share a hash.
        return serialName.hashCode() + 31 * kind.hashCode()
    }

    override fun toString(): String = "PrimitiveDescriptor($serialName)"
}

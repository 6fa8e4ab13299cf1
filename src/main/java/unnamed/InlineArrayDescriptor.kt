/*
 * Describes an inline serial type to kotlinx.serialization, with equality decided by structure
 * rather than by identity.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.GeneratedSerializer

class InlineArrayDescriptor(name: String, generatedSerializer: GeneratedSerializer<*>) :
    BaseBuffer(name, generatedSerializer, 1) {

    override val isInline: Boolean = true

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is InlineArrayDescriptor) {
            return false
        }
        // Two descriptors are equal only when serial name, type parameter descriptors, element
        // count, and each element's serial name and kind all match; element descriptors are
        // compared by name and kind, not by their own equals.
        if (serialName == other.serialName) {
            val sameTypeParameters =
                other.isInline && typeParameters.value.contentEquals(other.typeParameters.value)
            if (sameTypeParameters && elementsCount == other.elementsCount) {
                for (i in 0 until elementsCount) {
                    if (getElementDescriptor(i).serialName != other.getElementDescriptor(i).serialName ||
                        getElementDescriptor(i).kind != other.getElementDescriptor(i).kind
                    ) {
                        return false
                    }
                }
                return true
            }
            return false
        }
        return false
    }

    override fun hashCode(): Int {
        // The hash is the base class hash multiplied by 31, with no extra fields mixed in.
        return super.hashCode() * 31
    }
}

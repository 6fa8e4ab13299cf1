/*
 * Describes a serial type by name and element count, building element descriptors on first lookup.
 * Equality and hashing use only the serial name and element names.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * [SerialDescriptor] whose element descriptors are created lazily.
 */
class ElementBuffer(serialName: String, elementsCount: Int) : BaseBuffer(serialName, null, elementsCount) {
    override val kind: ParcelUtils = ElementKind

    /**
     * getElement indexes this array directly, so an out-of-range index throws.
     */
    private val lazyElements: kotlin.Array<SerialDescriptor> by StateFlowFactory.createLazy(ElementsInitializer(serialName, elementsCount, 1, this))

    override fun getElement(index: Int): SerialDescriptor = lazyElements[index]

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SerialDescriptor) return false
        // Kind is compared by identity, so a descriptor of another kind is unequal even with
        // matching names.
        if (other.kind !== ElementKind) return false
        return serialName == other.serialName && ModifierUtils.elementNameSet(this) == ModifierUtils.elementNameSet(other)
    }

    override fun hashCode(): Int {
        // Element names are folded in iteration order, with null names counting as 0; names a, b
        // give namesHash = (31 + h(a)) * 31 + h(b).
        var result = serialName.hashCode()
        val names = ElementNameIterator(this)
        var namesHash = 1
        while (names.hasNext()) {
            val name: String? = names.next()
            namesHash = namesHash * 31 + (name?.hashCode() ?: 0)
        }
        result = 31 * result + namesHash
        return result
    }

    override fun toString(): String = DescriptorIterable(3, this).joinToString(", ", "$serialName(", ")")
}

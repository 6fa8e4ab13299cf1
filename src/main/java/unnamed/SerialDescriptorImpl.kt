/*
 * Serial descriptor built from a DescriptorBuilder whose parallel lists of names, descriptors,
 * annotations and optional flags are copied into arrays indexed by element position. Index lookups
 * read those arrays directly, and name lookup goes through a name-to-index map. Equality checks
 * the serial name, the type parameters, the element count and each element descriptor's name and
 * kind. The hash is computed on first use and reused after that.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor

class SerialDescriptorImpl(
    override val serialName: String,
    override val kind: ParcelUtils,
    override val elementsCount: Int,
    typeParameters: List<SerialDescriptor>,
    builder: DescriptorBuilder
) : SerialDescriptor, CachedNames {

    override val annotations: List<Annotation> = builder.annotations

    /**
     * An index outside 0 until the array size throws ArrayIndexOutOfBoundsException, and the other
     * index lookups behave the same way.
     */
    override fun getElementName(index: Int): String =
        elementNameArray[index]

    // -3 signals that no element has this name
    override fun getElementIndex(name: String): Int = elementIndexMap[name] ?: -3

    override fun getElementAnnotations(index: Int): List<Annotation> = elementAnnotations[index]

    override fun getElementDescriptor(index: Int): SerialDescriptor = elementDescriptors[index]

    override fun isElementOptional(index: Int): Boolean = elementOptional[index]

    override val serialNames: Set<String> = builder.names.toHashSet()

    private val elementNameArray = builder.names.toTypedArray()

    private val elementDescriptors = builder.descriptors.toTypedArray()

    private val elementAnnotations = builder.elementAnnotations.toTypedArray()

    private val elementOptional = builder.elementOptional.toBooleanArray()

    /**
     * Duplicate names keep the last index, because toMap lets later pairs overwrite earlier ones.
     */
    private val elementIndexMap: Map<String, Int> =
        elementNameArray.withIndex().map { (idx, value) -> value to idx }.toMap()

    private val typeParameterDescriptors = typeParameters.toTypedArray()

    /**
     * Lazy, so hashCodeImpl runs at most once and every later hashCode call returns the cached
     * value.
     */
    private val hashCodeLazy = lazy {
        hashCodeImpl(typeParameterDescriptors)
    }

    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other !is SerialDescriptorImpl -> return false
            serialName != other.serialName -> return false
            !typeParameterDescriptors.contentEquals(other.typeParameterDescriptors) -> return false
            elementsCount != other.elementsCount -> return false
            else -> {
                // Element annotations, element names and optional flags are not compared here.
                for (index in 0 until elementsCount) {
                    if (elementDescriptors[index].serialName != other.getElementDescriptor(index).serialName) return false
                    if (elementDescriptors[index].kind != other.getElementDescriptor(index).kind) return false
                }
            }
        }
        return true
    }

    override fun hashCode(): Int = hashCodeLazy.value

    override fun toString(): String =
        AppContainer.describe(this)
}

/*
 * Describes a class-like structure with a fixed number of elements, filled in one element at a
 * time by addElement and at class level by addAnnotation. Names, optional flags and per-element
 * annotations sit in arrays sized to elementsCount. The name-to-index map is built only when the
 * last element arrives. Child descriptors, type parameters and the hash code come from
 * SerializerSupplier lazies, which may run more than once under concurrent access but publish one
 * value. Equality uses serial name, type parameters, element count, and each child's serial name
 * and kind.
 */
package unnamed

/**
 * Descriptor of a generated serializer. Element names, annotations and optionality are filled in
 * through [addElement] and [addAnnotation]; child descriptors, type parameters and the hash code
 * are resolved lazily.
 */
open class GeneratedSerialDescriptor(
    final override val serialName: String,
    val generatedSerializer: SerializerSource?,
    final override val elementsCount: Int
) : TypeDescriptor, ElementNameCache {

    /**
     * The placeholder marks slots that addElement has not reached yet.
     */
    val elementNames: Array<String> =
        Array(elementsCount) { "[UNINITIALIZED]" }
    val elementAnnotations: Array<List<Annotation>?> = arrayOfNulls(elementsCount)
    val elementOptional: BooleanArray = BooleanArray(elementsCount)
    var annotationList: ArrayList<Annotation>? = null

    val childSerializers =
        lazy(LazyThreadSafetyMode.PUBLICATION, SerializerSupplier(this, 0))
    val typeParameters =
        lazy(LazyThreadSafetyMode.PUBLICATION, SerializerSupplier(this, 1))
    val hashCodeValue =
        lazy(LazyThreadSafetyMode.PUBLICATION, SerializerSupplier(this, 2))

    final override fun getElementAnnotations(index: Int): List<Annotation> =
        elementAnnotations[index] ?: emptyList()

    final override fun isElementOptional(index: Int): Boolean = elementOptional[index]

    final override val annotations: List<Annotation>
        get() = annotationList ?: emptyList()

    override fun getElementDescriptor(index: Int): TypeDescriptor =
        (childSerializers.value as Array<TypeSerializer>)[index].descriptor

    // -3 marks a name that is not an element of this descriptor
    final override fun getElementIndex(name: String): Int = indices[name] ?: -3

    final override fun getElementName(index: Int): String = elementNames[index]

    /** The names of all elements; empty until every element has been added. */
    final override val serialNames: Set<String>
        get() = indices.keys

    /** Maps each element name to its index once all elements have been added. */
    var indices: Map<String, Int> = emptyMap()

    /**
     * Elements must be added in index order, and more calls than elementsCount throw on the array
     * write. With elementsCount 3, the third call sets position to 2 and builds the index map.
     */
    fun addElement(name: String, isOptional: Boolean) {
        position++
        elementNames[position] = name
        elementOptional[position] = isOptional
        elementAnnotations[position] = null
        if (position == elementsCount - 1) {
            val map = HashMap<String, Int>()
            for (i in elementNames.indices) {
                // A duplicate name keeps the later index, since each put overwrites the earlier
                // one.
                map[elementNames[i]] = i
            }
            indices = map
        }
    }

    fun addAnnotation(annotation: Annotation) {
        // The list is created on the first annotation only, so descriptors without annotations
        // allocate none.
        if (annotationList == null) annotationList =
            ArrayList(1)
        annotationList!!.add(annotation)
    }

    /**
     * -1 means no element has been added yet; addElement increments it before writing.
     */
    var position: Int = -1

    override val kind: DescriptorKind
        get() = ClassStructureKind

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GeneratedSerialDescriptor) return false
        if (this.serialName != other.serialName) return false
        // Comparing type parameters forces both lazies to be computed.
        if (!(typeParameters.value as Array<TypeDescriptor>)
                .contentEquals(other.typeParameters.value as Array<TypeDescriptor>)
        ) return false
        if (this.elementsCount != other.elementsCount) return false
        for (index in 0 until elementsCount) {
            // Children are matched by serial name and kind only, not by a deep comparison.
            if (this.getElementDescriptor(index).serialName != other.getElementDescriptor(
                    index
                ).serialName
            ) return false
            if (this.getElementDescriptor(index).kind != other.getElementDescriptor(index).kind) return false
        }
        return true
    }

    override fun hashCode(): Int = (hashCodeValue.value as Number).toInt()
    override fun toString(): String =
        SharedUtils.describe(this)
}

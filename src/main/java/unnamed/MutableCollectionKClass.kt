/*
 * Wraps a ClassDescriptor under a given name. Most queries go to the delegate, but the name, the
 * fully qualified name via name.X(), the type parameters and the supertypes come from the wrapper.
 * Equality and hashing depend only on the delegate, so two wrappers of one delegate with different
 * names are equal.
 */
package unnamed

internal class MutableCollectionKClass<T: Any>(
        private val delegate: ClassDescriptor,
        private val name: String,
        typeParametersFactory: (MutableCollectionKClass<T>) -> List<Any>,
        supertypesFactory: (MutableCollectionKClass<T>) -> List<Any>
) : ClassDescriptor, TypeOwner2, KTypeParameterBase {

    /**
     * Each factory runs once during construction and receives this instance while it is still
     * being built; supertypes is not yet assigned when the type-parameter factory runs.
     */
    override val typeParameters: List<Any> = typeParametersFactory(this)
    override val supertypes: List<Any> = supertypesFactory(this)

    override fun getMembers(): Collection<Any> =
            delegate.getMembers()

    override fun isInline(): Boolean = delegate.isInline()

    override fun isData(): Boolean = delegate.isData()

    override fun getName(): String = name

    override fun getAnnotations(): List<Any> = delegate.getAnnotations()

    override fun getNestedClasses(): List<Any> = delegate.getNestedClasses()

    override fun getFqName(): String = name.X()

    override fun getOwner(): Any? = delegate.getOwner()

    override fun equals(other: Any?): Boolean {
        return other is MutableCollectionKClass<*> &&
                delegate == other.delegate
    }

    override fun hashCode(): Int {
        return delegate.hashCode()
    }

    override fun toString(): String {
        return "MutableCollectionKClass($delegate)"
    }

    /**
     * other is passed unchanged, so the delegate's own isSameAs decides the result.
     */
    override fun isSameAs(other: Any?): Boolean = delegate.isSameAs(other)
}

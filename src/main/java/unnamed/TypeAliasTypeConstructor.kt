/*
 * Adapts a type alias descriptor to TypeConstructor, taking its parameters from the alias and its
 * supertypes from the underlying type's constructor, and always reports itself as denotable.
 */
package unnamed

class TypeAliasTypeConstructor(val typeAliasDescriptor: TypeAliasDescriptor) : TypeConstructor {
    override fun getParameters(): List<TypeParameterDescriptor> = typeAliasDescriptor.typeConstructorParameters

    override fun getSupertypes(): Collection<KotlinType> = typeAliasDescriptor.underlyingType.constructor.supertypes

    override fun isDenotable() = true

    override fun getDeclarationDescriptor(): TypeAliasDescriptor = typeAliasDescriptor

    override fun getBuiltIns() = DescriptorUtilsKt.getMemberScopeOf(typeAliasDescriptor).builtIns

    override fun toString() = "[typealias ${typeAliasDescriptor.name.asString()}]"
}

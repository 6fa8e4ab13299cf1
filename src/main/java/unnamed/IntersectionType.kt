/*
 * Models a type made of several resolved types at once, holding them in an insertion-ordered set
 * without duplicates whose hash is computed once. Two instances are equal when their member sets
 * are equal. Rendering sorts the members by their text, so members rendering as B and A print as
 * {A & B}.
 */
package unnamed

import java.util.AbstractCollection
import java.util.LinkedHashSet

class IntersectionType(types: AbstractCollection<out ResolvedType>) : TypeConstructorModel, IntersectionTypeMarker {
    var cachedType: ResolvedType? = null
    val types: LinkedHashSet<ResolvedType> = LinkedHashSet(types)
    /**
     * The hash is fixed at construction, so it matches equals only while the set is left
     * unchanged.
     */
    val hash: Int = this.types.hashCode()

    override fun getSupertypes(): Collection<ResolvedType> = this.types

    fun getMemberScope(): SimpleTypeModel =
        createTypeInternal(TypeAttributeSet.empty, this, emptyList(), false,
        createUnionType("member scope for intersection type", this.types), TypeRefinementLambda(17, this))

    // Members are sorted by their rendered form before being joined.
    fun joinToString(transform: (ResolvedType) -> CharSequence): String =
        types.sortedBy { transform(it).toString() }.joinToString(" & ", "{", "}") { transform(it) }

    override fun equals(other: Any?) = this === other || (other is IntersectionType && this.types == other.types)

    /**
     * Built-ins come from the first member, so an empty set throws NoSuchElementException here.
     */
    override fun getBuiltIns(): BuiltInsModel = types.iterator().next().getConstructor().getBuiltIns()

    override fun getParameters(): List<Any?> = emptyList()

    override fun hashCode() = hash

    override fun getDeclarationDescriptor(): TypeClassifier? = null

    override fun isDenotable() = false

    override fun toString() = joinToString(Any::toString)
}

/*
 * Models a type parameter by name, variance and an optional descriptor. Only the constructor that
 * takes a descriptor and a visitor resolves upper bounds, and it does so at once. Every other
 * constructor leaves the bounds unset, so getUpperBounds throws until something assigns
 * upperBoundList.
 */
package unnamed

import java.util.Objects

/** Type parameter whose upper bounds are resolved from a [TypeParameterDescriptor]. */
class LazyTypeParameter : TypeParameterBase, TypeParameterView, BoundedClassifier {
    @JvmField
    val name: String

    @JvmField
    val variance: TypeVariance

    /**
     * Null when the parameter was built from a name alone, through the constructor that passes
     * null.
     */
    @JvmField
    val descriptor: TypeParameterDescriptor?

    @JvmField
    @Volatile
    var upperBoundList: List<TypeRef>? = null

    constructor(owner: TypeOwner2, typeParameter: TypeParameterDescriptor, visitor: DeclarationVisitor) : super(owner) {
        name = typeParameter.name.asString()
        // The descriptor's variance ordinal maps 0, 1 and 2 to INVARIANT, IN and OUT. Any other
        // ordinal throws NoWhenBranchMatchedException.
        variance = when (typeParameter.variance().ordinal) {
            0 -> TypeVariance.INVARIANT
            1 -> TypeVariance.IN
            2 -> TypeVariance.OUT
            else -> throw NoWhenBranchMatchedException()
        }
        typeParameter.isReified()
        descriptor = typeParameter
        // Each bound is resolved at INVARIANT variance. A bound whose resolved type is null is
        // replaced by TypeErrors.unresolved(owner), so the list keeps one entry per declared
        // bound.
        upperBoundList = typeParameter.upperBounds.map { bound ->
            visitor.resolve(BoundTypeSource(Objects.requireNonNull(bound), null), TypeVariance.INVARIANT).type
                ?: TypeErrors.unresolved(owner)
        }
    }

    override fun getUpperBounds(): List<TypeRef> {
        // Null here means the instance came from a constructor that never resolves bounds.
        return upperBoundList
            ?: throw UninitializedPropertyAccessException("lateinit property upperBounds has not been initialized")
    }

    constructor(descriptor: TypeParameterDescriptor?, owner: TypeOwner2, name: String, variance: TypeVariance) : super(owner) {
        this.name = name
        this.variance = variance
        this.descriptor = descriptor
    }

    /**
     * Delegates with a null descriptor, so upperBoundList stays null.
     */
    constructor(owner: TypeOwner2, name: String, variance: TypeVariance) : this(null, owner, name, variance)

    /**
     * Resolves bounds with DeclarationVisitor.DEFAULT, through the resolving constructor.
     */
    constructor(owner: TypeOwner2, typeParameter: TypeParameterDescriptor) :
        this(owner, typeParameter, DeclarationVisitor.DEFAULT)
}

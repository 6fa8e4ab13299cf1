/*
 * Decides whether two declarations count as the same one when matching overrides, and turns a type
 * into a definitely-not-null type where that is allowed. areEquivalent works by the kind of the
 * pair. Classes compare by type constructor, and type parameters go to
 * areTypeParametersEquivalent. Other declarations need the same name and member kind, equivalent
 * non-local containers and an override check that passes both ways. Packages compare by name. The
 * two equivalence methods call each other through containing declarations, and singleSource lets
 * matchBySource compare where two declarations come from.
 */
package unnamed

// Library twin (kept out of the build): kotlin-reflect's DescriptorEquivalenceForOverrides
// (areEquivalent, areTypeParametersEquivalent, singleSource) and the makeDefinitelyNotNull of its
// SpecialTypes, moved word for word out of CompatHelper and its companion. No app code
// calls them.

class DescriptorEquivalenceForOverrides {
    fun areEquivalent(first: ContainingDeclaration?, second: ContainingDeclaration?, matchBySource: Boolean): Boolean {
        if (first is ClassDescriptor && second is ClassDescriptor) {
            return (first as ClassifierDescriptor).getTypeConstructor() == (second as ClassifierDescriptor).getTypeConstructor()
        }
        if (first is TypeParameterDescriptor && second is TypeParameterDescriptor) {
            return this.areTypeParametersEquivalent(first, second, matchBySource, Equivalences.fallback)
        }
        if (first is Declaration && second is Declaration) {
            if (first == second) {
                return true
            }
            val declaration = first
            val declaration2 = second
            // Example: two declarations named f with the same container pass only when
            // matchBySource is true and singleSource yields the same source for both; equal
            // objects were already accepted above.
            if (declaration.name == declaration2.name && (declaration !is MemberDeclaration || declaration2 !is MemberDeclaration || declaration.getMemberKind() == declaration2.getMemberKind()) && (declaration.getContainingDeclaration() != declaration2.getContainingDeclaration() || (matchBySource && singleSource(declaration) == singleSource(declaration2)))) {
                if (!DescriptorUtils.isLocal(declaration) && !DescriptorUtils.isLocal(declaration2)) {
                    val container = declaration.getContainingDeclaration()
                    val container2 = declaration2.getContainingDeclaration()
                    // A Candidate container ends the match; otherwise the containers are compared
                    // recursively with the same matchBySource.
                    if (container !is Candidate && container2 !is Candidate && areEquivalent(container, container2, matchBySource)) {
                        val callback = DescriptorPairCallback(5, declaration, declaration2, matchBySource)
                        val checker = OverrideChecker(callback)
                        // Result code 1 is required in both directions, so an override that holds
                        // only one way is not treated as equivalence.
                        if (checker.checkOverride(declaration, declaration2, null, true).getResultCode() == 1 && checker.checkOverride(declaration2, declaration, null, true).getResultCode() == 1) {
                            return true
                        }
                    }
                }
            }
            return false
        }
        // Mixed kinds or nulls fall back to plain equality; only two package declarations are
        // compared by packageName.
        if (first !is PackageDeclaration || second !is PackageDeclaration) {
            return first == second
        }
        return (first as PackageDeclarationImpl).packageName == (second as PackageDeclarationImpl).packageName
    }

    fun areTypeParametersEquivalent(
        typeParameter: TypeParameterDescriptor,
        typeParameter2: TypeParameterDescriptor,
        matchBySource: Boolean,
        containerEquivalence: (ContainingDeclaration?, ContainingDeclaration?) -> Boolean
    ): Boolean {
        if (typeParameter == typeParameter2) {
            return true
        }
        // Equal containers make this false, so two type parameters of one container match only if
        // identical. Otherwise the containers are compared, by the passed containerEquivalence
        // when either is a Candidate, and the indices must match: T at index 0 of two equivalent
        // classes matches only index 0.
        return typeParameter.getContainingDeclaration() != typeParameter2.getContainingDeclaration() && (if (typeParameter.getContainingDeclaration() !is Candidate && typeParameter2.getContainingDeclaration() !is Candidate) {
            areEquivalent(typeParameter.getContainingDeclaration(), typeParameter2.getContainingDeclaration(), matchBySource)
        } else {
            containerEquivalence.invoke(typeParameter.getContainingDeclaration(), typeParameter2.getContainingDeclaration())
        }) && typeParameter.index == typeParameter2.index
    }

    companion object {
        @JvmStatic
        fun makeNotNull(type: UnwrappedType, useTypeParameterBounds: Boolean): NotNullType? {
            if (type is NotNullType) {
                return type
            }
            type.getConstructor()
            val canBeMadeNotNull: Boolean
            // Only types declared by a type parameter, or placeholder types, can be made not-null;
            // any other type gives null.
            if (type.getConstructor().getDeclarationDescriptor() !is TypeParameterDescriptor && type !is PlaceholderType) {
                canBeMadeNotNull = false
            } else {
                val descriptor = type.getConstructor().getDeclarationDescriptor()
                val typeParameter = descriptor as? TypeParameterDescriptorImpl
                var result = true
                // An unresolved type parameter keeps result true without a nullability check.
                if (typeParameter == null || typeParameter.resolved) {
                    result = if (useTypeParameterBounds && type.getConstructor().getDeclarationDescriptor() is TypeParameterDescriptor) {
                        NullabilityUtils.isNullableType(type)
                    } else {
                        !NullabilityChecker.isSubtypeOfAny(TypeCheckerContexts.DEFAULT.newContext(), TypeUtils.unwrapFlexible(type), SupertypesPolicy.LOWER_IF_FLEXIBLE)
                    }
                }
                canBeMadeNotNull = result
            }
            if (canBeMadeNotNull) {
                if (type is FlexibleType) {
                    type.lowerBound.getConstructor() == type.upperBound.getConstructor()
                }
                // The flexible wrapper is dropped and the nullability turned off before wrapping;
                // the flag is passed on unchanged.
                return NotNullType(TypeUtils.unwrapFlexible(type).withNullability(false), useTypeParameterBounds)
            }
            return null
        }

        // Follows single overridden declarations down to the declaration that has a source.
        @JvmStatic
        fun singleSource(declaration: Declaration): SourceElement? {
            var current = declaration
            // Each step moves to what the call on the overridden descriptors yields, returning
            // null when that is null, and stops at the first declaration that is not a Candidate
            // of kind index 2.
            while (current is Candidate && current.getKindIndex() == 2) {
                current = CollectionsKt.e0(current.getOverriddenDescriptors() as Iterable<*>) as Candidate? ?: return null
            }
            return current.source
        }
    }
}

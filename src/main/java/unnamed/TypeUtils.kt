/*
 * Recursive queries and rewrites over type trees. One group asks whether a type refers to a given
 * constructor, collects the type parameters a type reaches, picks a parameter's class bound, or
 * tests for self-referencing bounds. Another rebuilds types with other annotations or with their
 * arguments replaced by their own parameters. The supertypes set passed through the recursive
 * calls names type parameters whose arguments are skipped. dependsOnConstructor backs
 * hasRecursiveUpperBound.
 */
package unnamed

import java.util.LinkedHashSet

// Library twin (kept out of the build): kotlin-reflect's TypeUtils (dependsOnTypeConstructor,
// createProjection, upper bounds, replaceAnnotations, replaceArgumentsWithParameters, ...), moved word
// for word out of DocumentMapper's companion. No app code calls these members.

object TypeUtils {
        /** Whether the type or any of its non-star, non-visited arguments uses [target] as constructor. */
        fun dependsOnConstructor(kotlinType: KotlinType2, target: ContentItem, supertypes: Set<TextContent>?): Boolean {
            // Example: with target the constructor of List, Map<String, List<Int>> returns true
            // through its second argument.
            if (kotlinType.constructor == target) return true
            val unmappedConstructor = kotlinType.constructor.declarationDescriptor as? DeclarationDescriptor
            val typeParameters = unmappedConstructor?.declaredTypeParameters
            return kotlinType.arguments.withIndex().any { (index, typeProjection) ->
                val typeParameter = typeParameters?.getOrNull(index)
                // Star projections are skipped, and so are arguments whose matching declared type
                // parameter is in supertypes; when there are more arguments than parameters, the
                // extra ones are still checked.
                val excluded = (typeParameter != null && supertypes != null && supertypes.contains(typeParameter)) || typeProjection.isStar
                !excluded && dependsOnConstructor(typeProjection.type, target, supertypes)
            }
        }

        fun createProjection(kotlinType: KotlinType2, variance: KotlinType, typeParameter: TextContent?): TypeProjectionImpl {
            // A use-site variance equal to the parameter's declared variance is redundant and
            // becomes INVARIANT. For example, passing out for a parameter already declared out
            // gives an invariant projection.
            val projectedVariance = if (typeParameter?.variance == variance) {
                KotlinType.INVARIANT
            } else {
                variance
            }
            return TypeProjectionImpl(kotlinType, projectedVariance)
        }

        /** Collects the type parameters reachable from the type into [bounds]. */
        fun collectTypeParameters(kotlinType: KotlinType2, target: AnnotationValue, bounds: LinkedHashSet<ReaderContext>, supertypes: Set<TextContent>?) {
            val descriptor = kotlinType.constructor.declarationDescriptor
            // A type parameter other than the target is recorded and not looked into further. When
            // it is the target, its upper bounds are searched instead.
            if (descriptor is TextContent) {
                if (kotlinType.constructor != target.constructor) {
                    bounds.add(descriptor)
                    return
                }
                for (bound in descriptor.upperBounds) {
                    collectTypeParameters(bound, target, bounds, supertypes)
                }
                return
            }
            val unmappedConstructor = kotlinType.constructor.declarationDescriptor as? DeclarationDescriptor
            val typeParameters = unmappedConstructor?.declaredTypeParameters
            var index = 0
            for (typeProjection in kotlinType.arguments) {
                val typeParameter = typeParameters?.getOrNull(index)
                // Recursion into an argument needs all of these: its parameter is not in
                // supertypes, it is not a star, its type's descriptor is not already in bounds,
                // and it is not the target's constructor. The bounds check also stops loops
                // through self-referencing bounds.
                val excluded = (typeParameter == null || supertypes == null || !supertypes.contains(typeParameter)) &&
                    !typeProjection.isStar &&
                    !bounds.contains(typeProjection.type.constructor.declarationDescriptor) &&
                    typeProjection.type.constructor != target.constructor
                if (excluded) {
                    collectTypeParameters(typeProjection.type, target, bounds, supertypes)
                }
                index++
            }
        }

        fun getMemberScope(kotlinType: KotlinType2): MemberScope {
            return kotlinType.constructor.memberScope
        }

        /** First upper bound that is a class other than an interface or annotation, else the first one. */
        fun findClassUpperBound(typeParameter: TextContent): KotlinType2 {
            typeParameter.upperBounds.isEmpty()
            // Interfaces and annotation classes are passed over, so a bound such as Comparable is
            // only chosen when no class bound exists. An empty bound list makes first() throw
            // NoSuchElementException.
            return typeParameter.upperBounds.firstOrNull { upperBound ->
                val descriptor = upperBound.constructor.declarationDescriptor
                if (descriptor is DeclarationDescriptor2) {
                    val classKind = descriptor.kind
                    classKind != ClassKind.INTERFACE && classKind != ClassKind.ANNOTATION_CLASS
                } else {
                    false
                }
            } ?: typeParameter.upperBounds.first()
        }

        /** Whether an upper bound refers back to the declaring type (optionally through [target]). */
        fun hasRecursiveUpperBound(typeParameter: TextContent, target: ContentItem?, supertypes: Set<TextContent>?): Boolean {
            // True when some bound mentions the constructor of the parameter's own declaration,
            // for example T : Comparable<T> inside a class declaring T. A non-null target further
            // requires that bound's own constructor to be target.
            return typeParameter.upperBounds.any { upperBound ->
                dependsOnConstructor(upperBound, typeParameter.containingDeclaration.typeConstructor, supertypes) &&
                    (target == null || upperBound.constructor == target)
            }
        }

        fun isSameType(kotlinType: KotlinType2, other: KotlinType2): Boolean {
            return TypeChecker.isSameType(kotlinType, other)
        }

        fun replaceAnnotations(kotlinType: KotlinType2, annotations: AnnotationList): KotlinType2 {
            // When neither side has annotations, the same instance is returned and nothing is
            // rebuilt.
            if (kotlinType.annotations.isEmpty() && annotations.isEmpty()) {
                return kotlinType
            }
            val unwrapped = kotlinType.unwrap()
            // The new annotations are merged into the type's existing attributes rather than
            // replacing them.
            val newAnnotations = AnnotationUtils.merge(kotlinType.attributes, annotations)
            return unwrapped.replaceAnnotations(newAnnotations)
        }

        /** Replaces the type's arguments with projections of its own type parameters. */
        fun replaceArgumentsWithParameters(kotlinType: KotlinType2): UnwrappedType {
            val unwrapped = kotlinType.unwrap()
            val newType: UnwrappedType
            // A type with two bounds has each bound rewritten on its own, then the two are joined
            // again.
            if (unwrapped is RangeBase) {
                val lower = unwrapped.lowerBound
                // Only a bound with parameters and a declaration is substituted; its arguments
                // become projections of its own parameters, so List<String> turns into List<E>.
                val newLower = if (lower.constructor.parameters.isNotEmpty() && lower.constructor.declarationDescriptor != null) {
                    TextEllipsizer.substituteArguments(
                        lower,
                        lower.constructor.parameters.map { TypeProjectionImpl(it) },
                        null,
                        2,
                    )
                } else {
                    lower
                }
                val upper = unwrapped.upperBound
                val newUpper = if (upper.constructor.parameters.isNotEmpty() && upper.constructor.declarationDescriptor != null) {
                    TextEllipsizer.substituteArguments(
                        upper,
                        upper.constructor.parameters.map { TypeProjectionImpl(it) },
                        null,
                        2,
                    )
                } else {
                    upper
                }
                newType = ComponentGallery.unionTypes(newLower, newUpper)
            } else if (unwrapped is AnnotationValue) {
                // A single type follows the same rule as each bound above.
                newType = if (unwrapped.constructor.parameters.isNotEmpty() && unwrapped.constructor.declarationDescriptor != null) {
                    TextEllipsizer.substituteArguments(
                        unwrapped,
                        unwrapped.constructor.parameters.map { TypeProjectionImpl(it) },
                        null,
                        2,
                    )
                } else {
                    unwrapped
                }
            } else {
                // Any other unwrapped type kind is rejected here.
                throw NoWhenBranchMatchedException()
            }
            // The rebuilt type keeps a link to the unwrapped type it came from.
            return ResultUtils.withOrigin(newType, unwrapped)
        }
}

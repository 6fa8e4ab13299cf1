/*
 * Applies per-position qualifiers (nullability, read-only or mutable collections,
 * definitely-not-null) to a type tree walked in pre-order. Each node takes the qualifiers at a
 * running index, and each call reports how many indexes its subtree used so the caller can move
 * past it. enhanceType splits flexible types into their two bounds, which share one index, and
 * hands each bound, or a plain simple type, to enhanceSimpleType. enhanceSimpleType recurses back
 * through enhanceType for every non-star argument. A null type in a result means "keep the
 * original", and forWarnings marks changes that are attached beside the original type instead of
 * replacing it.
 */
package unnamed


/**
 * Library twin, moved word for word out of the union class DefaultSettingsTransform
 * (kotlin-reflect typeEnhancement (JavaTypeEnhancement)). It stays out of the build.
 */
abstract class TypeEnhancement {
    companion object {
        /**
         * Applies the qualifiers to a simple type and its arguments; null means nothing changed.
         */
        @JvmStatic
        fun enhanceSimpleType(
            type: SimpleType,
            qualifiers: QualifierProvider,
            index: Int,
            position: TypeComponentPosition,
            isBoundOfRaw: Boolean,
            isSuperTypesEnhancement: Boolean
        ): EnhancementResult? {
            // Arguments of a raw type's bound are not enhanced during supertype enhancement; each
            // such argument then counts as zero positions.
            val inflexible = TypeComponentPosition.INFLEXIBLE
            val shouldEnhanceArguments = !(isSuperTypesEnhancement && isBoundOfRaw)
            // A non-flexible type without arguments has nothing that can change, so it reports no
            // new type and a subtree of one position (itself).
            if (position == inflexible && type.arguments().isEmpty()) {
                return EnhancementResult(null, 1, false)
            }
            // Without a declaration to look at, the type is left unchanged and still takes one
            // position.
            val descriptor = type.typeConstructor().declarationDescriptor()
                ?: return EnhancementResult(null, 1, false)
            // The qualifiers for this node come from its own index; its arguments use index + 1
            // and onward.
            val effective = qualifiers.invoke(index) as TypeQualifiers
            var enhancedClassifier: ClassifierDescriptor? = null
            // Collection mutability is only swapped on the bounds of a flexible type, never on a
            // non-flexible one.
            if (position != inflexible && descriptor is ClassDescriptor) {
                // A read-only qualifier turns a mutable collection class into its read-only class,
                // and only on the lower bound; the mutable case below works only on the upper
                // bound.
                if (effective.mutability == MutabilityQualifier.READ_ONLY &&
                    position == TypeComponentPosition.FLEXIBLE_LOWER &&
                    CollectionClassMap.mutableToReadOnly.containsKey(DescriptorNames.fqName(descriptor))
                ) {
                    val readOnlyName = CollectionClassMap.mutableToReadOnly[DescriptorNames.fqName(descriptor)]
                    // The map lookup can still give null after containsKey; this path reports the
                    // class as not a mutable collection and gives up with null.
                    if (readOnlyName == null) {
                        ErrorMessages.throwFor(descriptor, "Given class ", " is not a mutable collection")
                        return null
                    }
                    // The read-only class is looked up by name among the built-ins of the
                    // descriptor's own module.
                    enhancedClassifier = DescriptorUtils.module(descriptor).builtIns().classByFqName(readOnlyName)
                } else if (effective.mutability == MutabilityQualifier.MUTABLE &&
                    position == TypeComponentPosition.FLEXIBLE_UPPER &&
                    CollectionClassMap.readOnlyToMutable.containsKey(DescriptorNames.fqName(descriptor))
                ) {
                    enhancedClassifier = CollectionMutability.toMutable(descriptor)
                }
            }
            // Nullability is only set on flexible bounds. NULLABLE makes the type nullable,
            // NOT_NULL makes it non-null, and any other value leaves the type's own marking.
            val enhancedNullability: Boolean? = if (position != inflexible) {
                when (effective.nullability) {
                    NullabilityQualifier.NULLABLE -> true
                    NullabilityQualifier.NOT_NULL -> false
                    else -> null
                }
            } else {
                null
            }
            // Use the swapped class's constructor when there is one, so the arguments are paired
            // with that class's parameters.
            val typeConstructor = enhancedClassifier?.typeConstructor() ?: type.typeConstructor()
            // Position index is this type itself, so its first argument starts at index + 1; each
            // argument then moves the counter on by its own subtree size. For example, Map<K,
            // List<V>> at index 0 gives K index 1 and List index 2, V gets 3, and the whole
            // subtree is 4.
            var globalArgIndex = index + 1
            val arguments = type.arguments()
            val parameters = typeConstructor.getParameters()
            val argumentIterator = arguments.iterator()
            val parameterIterator = parameters.iterator()
            val enhancedArguments = ArrayList<TypeProjection?>(
                Math.min(CollectionSizes.sizeOrDefault(arguments, 10), CollectionSizes.sizeOrDefault(parameters, 10))
            )
            // Arguments and parameters are walked in pairs; if one list is longer, its extra
            // entries are dropped.
            while (argumentIterator.hasNext() && parameterIterator.hasNext()) {
                val argument = argumentIterator.next()
                val parameter = parameterIterator.next()
                val enhanced: SizedTypeResult = if (!shouldEnhanceArguments) {
                    SizedTypeResult(0, 15, null)
                } else if (!argument.isStarProjection()) {
                    // A non-star argument recurses with its global index. The result carries how
                    // many positions its subtree used.
                    enhanceType(argument.type().unwrap(), qualifiers, globalArgIndex, isSuperTypesEnhancement)!!
                } else if ((qualifiers.invoke(globalArgIndex) as TypeQualifiers).nullability ==
                    NullabilityQualifier.FORCE_FLEXIBILITY
                ) {
                    // A star projection whose qualifier forces flexibility becomes a flexible type
                    // from the non-null lower bound to the nullable upper bound of the star's
                    // type.
                    val unwrapped = argument.type().unwrap()
                    SizedTypeResult(
                        1,
                        15,
                        TypeFactory.flexibleType(
                            CommonHelpers.lowerBound(unwrapped).withNullability(false),
                            CommonHelpers.upperBound(unwrapped).withNullability(true)
                        )
                    )
                } else {
                    // Any other star projection uses one position and stays as it is.
                    SizedTypeResult(1, 15, null)
                }
                globalArgIndex += enhanced.subtreeSize
                val enhancedType = enhanced.type as KotlinType?
                val projection: TypeProjection? = if (enhancedType != null) {
                    // An enhanced argument keeps its original projection kind and is bound to the
                    // paired parameter.
                    ProjectionFactory.create(enhancedType, argument.projectionKind(), parameter)
                } else if (enhancedClassifier != null && !argument.isStarProjection()) {
                    // When the class was swapped but this argument was not enhanced, the argument
                    // is rebuilt against the new class's parameter so it does not keep pointing at
                    // the old one.
                    ProjectionFactory.create(argument.type(), argument.projectionKind(), parameter)
                } else if (enhancedClassifier != null) {
                    // A star under a swapped class becomes the star projection of the new
                    // parameter.
                    StarProjections.of(parameter)
                } else {
                    // Null means "keep the original argument"; the merge step below fills it back
                    // in.
                    null
                }
                enhancedArguments.add(projection)
            }
            // Total positions used by this type and all of its argument subtrees.
            val subtreeSize = globalArgIndex - index
            // If nothing changed at this node or in any argument, only the size is returned so the
            // caller can still advance its index.
            if (enhancedClassifier == null && enhancedNullability == null) {
                if (enhancedArguments.all { it == null }) {
                    return EnhancementResult(null, subtreeSize, false)
                }
            }
            // Annotations are the type's own, plus marker annotations for each kind of change made
            // here; absent markers are dropped.
            val annotationParts = ArrayUtils.nonNullList(
                arrayOf<Annotations?>(
                    type.getAnnotations(),
                    if (enhancedClassifier == null) null else EnhancedAnnotations.mutability,
                    if (enhancedNullability == null) null else EnhancedAnnotations.nullability
                )
            )
            val size = annotationParts.size
            if (size != 0) {
                // A single annotations object is used directly; two or three are combined into
                // one.
                val attributes = TypeAttributeUtils.toAttributes(
                    if (size != 1) CompositeAnnotations(1, annotationParts.toList()) else annotationParts.single()
                )
                val typeArguments = type.arguments()
                val enhancedIterator = enhancedArguments.iterator()
                val originalIterator = typeArguments.iterator()
                val mergedArguments = ArrayList<TypeProjection>(
                    Math.min(
                        CollectionSizes.sizeOrDefault(enhancedArguments, 10),
                        CollectionSizes.sizeOrDefault(typeArguments, 10)
                    )
                )
                while (enhancedIterator.hasNext() && originalIterator.hasNext()) {
                    val enhancedArgument = enhancedIterator.next()
                    val original = originalIterator.next()
                    // Arguments left null by the enhancement fall back to the type's original
                    // argument at the same place.
                    mergedArguments.add(enhancedArgument ?: original)
                }
                // Without a nullability change, the type keeps the nullability it was marked with.
                val enhancedType = TypeFactory.simpleType(
                    attributes,
                    typeConstructor,
                    mergedArguments,
                    enhancedNullability ?: type.isMarkedNullable()
                )
                // A definitely-not-null qualifier wraps the rebuilt type.
                val result: SimpleType =
                    if (effective.definitelyNotNull) NotNullTypeWrapper(enhancedType) else enhancedType
                // The result counts as warnings-only just when a nullability change was made and
                // the qualifier is flagged as a warning.
                val forWarnings = enhancedNullability != null && effective.isNullabilityForWarning
                return EnhancementResult(result, subtreeSize, forWarnings)
            }
            // Reached only when no annotations object was collected above.
            Logger.fatal("At least one Annotations object expected")
            return null
        }

        /**
         * Enhances a flexible or simple type; the result carries the enhanced type or null.
         */
        @JvmStatic
        fun enhanceType(
            type: UnwrappedType,
            qualifiers: QualifierProvider,
            index: Int,
            isSuperTypesEnhancement: Boolean
        ): SizedTypeResult? {
            var enhanced: UnwrappedType? = null
            // Error types are never enhanced and take one position.
            if (ErrorTypes.isError(type)) {
                return SizedTypeResult(1, 15, null)
            }
            if (type is FlexibleType) {
                val isRaw = type is RawType
                val upperBound = type.upperBound
                val lowerBound = type.lowerBound
                // Both bounds of a flexible type are enhanced at the same index, with the raw flag
                // passed through so raw bounds skip argument enhancement during supertype
                // enhancement.
                val lowerResult = enhanceSimpleType(
                    lowerBound, qualifiers, index, TypeComponentPosition.FLEXIBLE_LOWER, isRaw, isSuperTypesEnhancement
                )!!
                val lower = lowerResult.type as SimpleType?
                val upperResult = enhanceSimpleType(
                    type.upperBound, qualifiers, index, TypeComponentPosition.FLEXIBLE_UPPER, isRaw, isSuperTypesEnhancement
                )!!
                val upper = upperResult.type as SimpleType?
                if (lower != null || upper != null) {
                    if (!lowerResult.forWarnings && !upperResult.forWarnings) {
                        // Without warnings, the changed bounds replace the old ones, and a raw
                        // type stays raw.
                        enhanced = if (isRaw) {
                            RawType(lower ?: lowerBound, upper ?: upperBound)
                        } else {
                            TypeFactory.flexibleType(lower ?: lowerBound, upper ?: upperBound)
                        }
                    } else {
                        // For warnings, the enhancement is attached to the unchanged original
                        // type. If the upper bound changed, the enhancement spans from the lower
                        // bound (or the upper bound when the lower is unchanged) to the upper
                        // bound; otherwise it is the changed lower bound alone.
                        val enhancement: UnwrappedType =
                            if (upper != null) TypeFactory.flexibleType(lower ?: upper, upper) else lower!!
                        enhanced = Enhancements.wrapEnhancement(type, enhancement)
                    }
                }
                // The size is taken from the lower bound's walk; both bounds cover the same
                // positions.
                return SizedTypeResult(lowerResult.subtreeSize, 15, enhanced)
            }
            // A plain simple type is enhanced as non-flexible and not raw. A warnings-only result
            // is attached to the original type rather than replacing it.
            if (type is SimpleType) {
                val result = enhanceSimpleType(
                    type, qualifiers, index, TypeComponentPosition.INFLEXIBLE, false, isSuperTypesEnhancement
                )!!
                val simple = result.type as SimpleType?
                val enhancedType = if (result.forWarnings) Enhancements.wrapEnhancement(type, simple) else simple
                return SizedTypeResult(result.subtreeSize, 15, enhancedType)
            }
            // Any other kind of unwrapped type is not handled and ends in null.
            WhenBranches.unmatched()
            return null
        }
    }
}

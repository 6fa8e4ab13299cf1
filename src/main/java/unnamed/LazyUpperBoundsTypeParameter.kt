/*
 * Builds a type parameter whose upper bounds are read from a reflected Java type variable;
 * storage, loop checking, the translator and built-ins come from the context's components, cast to
 * ModuleContext. computeUpperBounds resolves each Java bound through the context's type resolver,
 * or gives one flexible Any bound when there is none. substituteUpperBounds then passes each bound
 * through the translator.
 */
package unnamed

/**
 * Type parameter whose upper bounds are read lazily from a reflected Java type variable.
 */
internal class LazyUpperBoundsTypeParameter(
    val containingContext: MixedServiceHost,
    val javaTypeParameter: ReflectTypeVariable,
    index: Int,
    containingDeclaration: Declaration
) : LazyUpperBoundsBase(
    (containingContext.components as ModuleContext).storageManager,
    containingDeclaration,
    TypeParameterAnnotations(containingContext, javaTypeParameter, false),
    Name.identifier(javaTypeParameter.base.name),
    Variance.INVARIANT,
    false,
    index,
    (containingContext.components as ModuleContext).loopChecker
) {
    public override fun substituteUpperBounds(bounds: List<KotlinType>): List<KotlinType> {
        val context = containingContext
        val translator = (context.components as ModuleContext).translator
        return bounds.map { type ->
            if (TypeSearch.contains(type, UpperBoundCheck.INSTANCE, null)) {
                type
            } else {
                translator.translate(
                    SelectionCoordinator(
                        this,
                        false,
                        context,
                        TypeParameterBounds.TYPE_PARAMETER_BOUNDS,
                        false
                    ),
                    type,
                    emptyList(),
                    null,
                    false
                ) ?: type
            }
        }
    }

    public override fun computeUpperBounds(): List<KotlinType> {
        var bounds: List<BoundType> = javaTypeParameter.base.bounds.map { BoundType(it) }
        // A single bound of java.lang.Object counts as no bound at all.
        if (bounds.singleOrNull()?.base == Any::class.java) {
            bounds = emptyList()
        }

        val context = containingContext
        // With no bounds, as for T or T extends Object, the result is one flexible type from
        // non-null Any to nullable Any.
        if (bounds.isEmpty()) {
            return listOf(
                ResultUtils.flexibleType(
                    (context.components as ModuleContext).module.builtIns().anyType(),
                    (context.components as ModuleContext).module.builtIns().nullableAnyType()
                )
            )
        }

        // Each remaining bound is resolved in declaration order with common-usage attributes, so
        // the result has one type per Java bound.
        return bounds.map { bound ->
            (context.typeResolver as ClassifierResolver).resolve(
                bound,
                GeneralUtils.attributesFor(TypeUsage.COMMON, false, this, 3)
            )
        }
    }
}

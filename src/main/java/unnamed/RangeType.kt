/*
 * Range type whose operations rebuild or combine its two bounds through shared helpers.
 */
package unnamed

/**
 * A type spanning a lower and an upper bound, rendered as `(lower..upper)`.
 */
class RangeType(lower: AnnotationValue, upper: AnnotationValue) : RangeBase(lower, upper), RangeValue {
    override fun lowerType() = lowerBound

    /**
     * True only when the lower bound's head declares a TextContent and both bounds have the same
     * head.
     */
    override val isCapturedUpperBound: Boolean
        get() =
            lowerBound.typeHead().declaration() is TextContent && lowerBound.typeHead() == upperBound.typeHead()

    override fun substitute(substitutor: TypeSubstitutor) = RangeType(lowerBound, upperBound)

    /**
     * Applies the nullability to both bounds, then joins them with ComponentGallery.unionTypes
     * instead of rebuilding a range.
     */
    override fun withNullability(nullable: Boolean) = ComponentGallery.unionTypes(lowerBound.withNullability(nullable), upperBound.withNullability(nullable))

    override fun substituteAll(substitutor: TypeSubstitutor) = RangeType(lowerBound, upperBound)

    override fun withAttributes(attributes: TypeAttributes) = ComponentGallery.unionTypes(lowerBound.withAttributes(attributes), upperBound.withAttributes(attributes))

    override fun approximate(type: KotlinType): NullableDelegate {
        val unwrapped = type.unwrap()
        // A RangeBase stays as is; an AnnotationValue is joined with its nullable form, then
        // wrapped with the unwrapped type as origin.
        val approximated = when (unwrapped) {
            is RangeBase -> unwrapped
            is AnnotationValue -> ComponentGallery.unionTypes(unwrapped, unwrapped.withNullability(true))
        }
        return ResultUtils.wrapWithOrigin(approximated, unwrapped)
    }

    override fun toString() = "($lowerBound..$upperBound)"

    override fun render(renderer: ReflectConstants, options: ReflectConstants): String {
        // Marked-nullable flags give toString's parenthesized form; otherwise renderRange also
        // receives this type's member scope.
        return if (options.flags.isMarkedNullable()) {
            "(" + renderer.render(lowerBound) + ".." + renderer.render(upperBound) + ")"
        } else {
            renderer.renderRange(renderer.render(lowerBound), renderer.render(upperBound), DocumentMapper.getMemberScope(this))
        }
    }
}

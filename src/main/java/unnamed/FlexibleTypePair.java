/*
 * Pairs a lower and an upper SimpleType bound and uses the lower bound as the delegate.
 * Nullability changes apply to both bounds, while attribute replacement and rewrap change only the
 * lower bound and keep the upper. Each operation builds a new pair rather than modifying this one.
 */
package unnamed;

import java.util.Objects;

public final class FlexibleTypePair extends DelegatingSource2 {
    public final SimpleType lowerBound;
    public final SimpleType upperBound;

    public FlexibleTypePair(SimpleType lowerBound, SimpleType upperBound) {
        // The getClass calls reject null bounds with a NullPointerException before any field is
        // assigned.
        lowerBound.getClass();
        upperBound.getClass();
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
    }

    @Override
    public final FlexibleTypePair withNullability(boolean nullable) {
        return new FlexibleTypePair(this.lowerBound.makeNullableAsSpecified(nullable), this.upperBound.makeNullableAsSpecified(nullable));
    }

    @Override
    public final FlexibleTypePair refine(TypeRefiner refiner) {
        refiner.getClass();
        // Builds a new pair from the same two bounds; requireNonNull throws if either bound is
        // null.
        return new FlexibleTypePair(Objects.requireNonNull(this.lowerBound), Objects.requireNonNull(this.upperBound));
    }

    @Override
    public final UnwrappedType refineUnwrapped(TypeRefiner refiner) {
        return refine(refiner);
    }

    @Override
    public final SimpleType makeNullableAsSpecified(boolean nullable) {
        // Goes through withNullability so both bounds change, not only the delegate.
        return withNullability(nullable);
    }

    @Override
    public final SimpleType replaceAttributes(TypeAttributes newAttributes) {
        newAttributes.getClass();
        return new FlexibleTypePair(this.lowerBound.replaceAttributes(newAttributes), this.upperBound);
    }

    @Override
    public final SimpleType getDelegate() {
        return this.lowerBound;
    }

    @Override
    public final SimpleType refineSimple(TypeRefiner refiner) {
        return refine(refiner);
    }

    @Override
    public final DelegatingSource2 rewrap(SimpleType newDelegate) {
        return new FlexibleTypePair(newDelegate, this.upperBound);
    }
}

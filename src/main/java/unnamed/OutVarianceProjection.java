/*
 * A star projection with out variance whose type is the given scope's default type, read once when
 * constructed; substitution returns this same object unchanged.
 */
package unnamed;

public final class OutVarianceProjection extends TypeProjection {
    public final SimpleType typeConstructor;

    public OutVarianceProjection(MemberScope memberScope) {
        this.typeConstructor = memberScope.getDefaultType();
    }

    @Override
    public final Variance getVariance() {
        return Variance.OUT_VARIANCE;
    }

    @Override
    public final KotlinType getType() {
        return this.typeConstructor;
    }

    @Override
    public final boolean isStar() {
        return true;
    }

    @Override
    public final TypeProjection substitute(TypeSubstitutor substitutor) {
        return this;
    }
}

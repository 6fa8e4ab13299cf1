/*
 * Builder that records a corner radius and a rounding mode. On apply it writes both into a lazily
 * created RoundedShape, which also serves as its layout spec.
 */
package unnamed;

public final class DrawableRequestBuilder extends ReferenceBuilder {
    public RoundedShape drawable;
    public int radius;
    public int roundingMode;

    public DrawableRequestBuilder(ConstraintState constraintState, int i) {
        super(constraintState, i);
    }

    @Override
    public final ReferenceSpec setRadius(int i) {
        this.radius = i;
        return this;
    }

    @Override
    public final ReferenceSpec setRadius(Float f) {
        // The Float radius is converted to an integer dimension by the ConstraintState before it
        // is stored.
        this.radius = state.toDimension(f);
        return this;
    }

    @Override
    public final LayoutSpec createLayoutSpec() {
        // Created once and then reused, so repeated apply calls update the same RoundedShape.
        if (this.drawable == null) {
            this.drawable = new RoundedShape();
        }
        return this.drawable;
    }

    @Override
    public final void apply() {
        // Makes sure drawable is non-null before the writes below.
        createLayoutSpec();
        int type = 0;
        // Maps the mode's ordinal to a rounding type: ordinals 1 and 3 give 1, 4 gives 2, 5 gives
        // 3, and anything else gives 0. For example, ordinal 4 yields type 2.
        int i = CommonUtil.ordinalOf(this.roundingMode);
        if (i != 1 && i != 3) {
            if (i == 4) {
                type = 2;
            } else if (i == 5) {
                type = 3;
            }
        } else {
            type = 1;
        }
        RoundedShape drawable = this.drawable;
        drawable.roundingType = type;
        drawable.radius = this.radius;
    }
}

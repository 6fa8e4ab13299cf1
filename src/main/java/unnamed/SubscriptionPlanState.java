/*
 * Describes a shape by four corners, each a corner treatment (Density2) paired with a CornerSize,
 * and by four edges. Static factories read the families and sizes from styled attributes, a theme
 * or a style overlay into a RatingSectionBinding builder. The with* and transformSizes methods
 * copy the state into a builder through toBuilder, change the sizes there and build a new state.
 * isRoundRect tests whether the shape is a plain rounded rectangle for given bounds.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

public final class SubscriptionPlanState implements StateModel {
    public static final PercentOfMinSide HALF_CORNER_SIZE = new PercentOfMinSide(0.5f);
    public CornerSize bottomLeftCornerSize;
    public CornerSize bottomRightCornerSize;
    public Density2 bottomLeftCorner;
    public Density2 bottomRightCorner;
    public Density2 topRightCorner;
    public CornerSize topLeftCornerSize;
    public CornerSize topRightCornerSize;
    public Density2 topLeftCorner;
    /**
     * isRoundRect compares the edges by exact class, so an EdgeShape subclass on any side means
     * the shape is not treated as a round rect.
     */
    public EdgeShape topEdge;
    public EdgeShape leftEdge;
    public EdgeShape bottomEdge;
    public EdgeShape rightEdge;

    /**
     * Every field starts non-null: CornerSizeHolder corners, FixedCornerSize(0) sizes and plain
     * EdgeShape edges, which are the types isRoundRect looks for.
     */
    public SubscriptionPlanState() {
        this.topLeftCorner = new CornerSizeHolder();
        this.topRightCorner = new CornerSizeHolder();
        this.bottomRightCorner = new CornerSizeHolder();
        this.bottomLeftCorner = new CornerSizeHolder();
        this.topLeftCornerSize = new FixedCornerSize(0.0f);
        this.topRightCornerSize = new FixedCornerSize(0.0f);
        this.bottomRightCornerSize = new FixedCornerSize(0.0f);
        this.bottomLeftCornerSize = new FixedCornerSize(0.0f);
        this.topEdge = new EdgeShape();
        this.leftEdge = new EdgeShape();
        this.bottomEdge = new EdgeShape();
        this.rightEdge = new EdgeShape();
    }

    /**
     * Sets no field, so all twelve stay null until a caller assigns them.
     */
    public SubscriptionPlanState(int i) {
    }

    /**
     * Reads corner families and sizes with a two-level fallback: each corner's own index, else the
     * shared index, else the default (0 for the family, defaultCornerSize for the size). For
     * example, with index 0 set to 1 and index 3 absent, the top-left family is 1. Edges are not
     * read here.
     */
    public static RatingSectionBinding fromTypedArray(TypedArray typedArray, CornerSize defaultCornerSize) {
        RatingSectionBinding builder;
        // The finally block recycles the TypedArray whether reading succeeds or throws, so the
        // caller must not read it afterwards.
        try {
            // Family indexes are 0 for all corners, then 3 top-left, 4 top-right, 2 bottom-right
            // and 1 bottom-left.
            int cornerFamily = typedArray.getInt(0, 0);
            int topLeftFamily = typedArray.getInt(3, cornerFamily);
            int topRightFamily = typedArray.getInt(4, cornerFamily);
            int bottomRightFamily = typedArray.getInt(2, cornerFamily);
            int bottomLeftFamily = typedArray.getInt(1, cornerFamily);
            // Size indexes are 5 for all corners, then 8 top-left, 9 top-right, 7 bottom-right and
            // 6 bottom-left. Each per-corner size falls back to the shared one.
            CornerSize cornerSize = readCornerSize(typedArray, 5, defaultCornerSize);
            CornerSize topLeftSize = readCornerSize(typedArray, 8, cornerSize);
            CornerSize topRightSize = readCornerSize(typedArray, 9, cornerSize);
            CornerSize bottomRightSize = readCornerSize(typedArray, 7, cornerSize);
            CornerSize bottomLeftSize = readCornerSize(typedArray, 6, cornerSize);
            builder = new RatingSectionBinding();
            // ShapeUtils.createCorner turns each family number into a corner treatment.
            builder.topLeftCorner = ShapeUtils.createCorner(topLeftFamily);
            builder.topLeftCornerSize = topLeftSize;
            builder.topRightCorner = ShapeUtils.createCorner(topRightFamily);
            builder.topRightCornerSize = topRightSize;
            builder.bottomRightCorner = ShapeUtils.createCorner(bottomRightFamily);
            builder.bottomRightCornerSize = bottomRightSize;
            builder.bottomLeftCorner = ShapeUtils.createCorner(bottomLeftFamily);
            builder.bottomLeftCornerSize = bottomLeftSize;
        } finally {
            typedArray.recycle();
        }
        return builder;
    }

    /**
     * Edges must be exactly EdgeShape, because getClass equality rejects subclasses, while corners
     * only need to be instances of CornerSizeHolder. Sizes are resolved against rectF and compared
     * with float ==, so sizes of 8, 8, 8 and 8 pass and 8, 8, 8 and 4 fail. A relative size can
     * match a fixed one for one rectF and differ for another.
     */
    public final boolean isRoundRect(RectF rectF) {
        boolean defaultEdges = this.rightEdge.getClass().equals(EdgeShape.class) && this.leftEdge.getClass().equals(EdgeShape.class) && this.topEdge.getClass().equals(EdgeShape.class) && this.bottomEdge.getClass().equals(EdgeShape.class);
        float cornerSize = this.topLeftCornerSize.getCornerSize(rectF);
        boolean sameSizes = this.topRightCornerSize.getCornerSize(rectF) == cornerSize && this.bottomLeftCornerSize.getCornerSize(rectF) == cornerSize && this.bottomRightCornerSize.getCornerSize(rectF) == cornerSize;
        return defaultEdges && sameSizes && (this.topRightCorner instanceof CornerSizeHolder) && (this.topLeftCorner instanceof CornerSizeHolder) && (this.bottomRightCorner instanceof CornerSizeHolder) && (this.bottomLeftCorner instanceof CornerSizeHolder);
    }

    /**
     * Applies the overlay on top of themeResId only when overlayResId is non-zero. With force set
     * to true, the overlay's values replace the theme's. Missing sizes fall back to
     * FixedCornerSize(0).
     */
    public static RatingSectionBinding fromThemeStyle(int themeResId, Context context, int overlayResId) {
        FixedCornerSize defaultCornerSize = new FixedCornerSize(0.0f);
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(context, themeResId);
        if (overlayResId != 0) {
            contextThemeWrapper.getTheme().applyStyle(overlayResId, true);
        }
        TypedArray obtainStyledAttributes = contextThemeWrapper.obtainStyledAttributes(StyleableAttrs.SHAPE_APPEARANCE);
        return fromTypedArray(obtainStyledAttributes, defaultCornerSize);
    }

    /**
     * Same as the five-argument overload, with FixedCornerSize(0) as the fallback size.
     */
    public static RatingSectionBinding fromAttributes(Context context, AttributeSet attributeSet, int i, int i4) {
        return fromAttributes(context, attributeSet, i, i4, new FixedCornerSize(0.0f));
    }

    @Override
    public final SubscriptionPlanState[] toArray() {
        return new SubscriptionPlanState[]{this};
    }

    /**
     * Shallow copy: the new builder refers to the same corner, size and edge objects as this
     * state.
     */
    public final RatingSectionBinding toBuilder() {
        RatingSectionBinding builder = new RatingSectionBinding(false);
        builder.topLeftCorner = this.topLeftCorner;
        builder.topRightCorner = this.topRightCorner;
        builder.bottomRightCorner = this.bottomRightCorner;
        builder.bottomLeftCorner = this.bottomLeftCorner;
        builder.topLeftCornerSize = this.topLeftCornerSize;
        builder.topRightCornerSize = this.topRightCornerSize;
        builder.bottomRightCornerSize = this.bottomRightCornerSize;
        builder.bottomLeftCornerSize = this.bottomLeftCornerSize;
        builder.topEdge = this.topEdge;
        builder.leftEdge = this.leftEdge;
        builder.bottomEdge = this.bottomEdge;
        builder.rightEdge = this.rightEdge;
        return builder;
    }

    @Override
    public final SubscriptionPlanState unwrap() {
        return this;
    }

    /**
     * Reads two resource ids from the overlay attributes: index 0 becomes the base theme and index
     * 1 an overlay, applied only when non-zero. That array is recycled before the theme is built,
     * and the shape attributes are then read from the resulting theme.
     */
    public static RatingSectionBinding fromAttributes(Context context, AttributeSet attributeSet, int i, int i4, CornerSize defaultCornerSize) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, StyleableAttrs.SHAPE_APPEARANCE_OVERLAY, i, i4);
        int resourceId = obtainStyledAttributes.getResourceId(0, 0);
        int resourceId2 = obtainStyledAttributes.getResourceId(1, 0);
        obtainStyledAttributes.recycle();
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(context, resourceId);
        if (resourceId2 != 0) {
            contextThemeWrapper.getTheme().applyStyle(resourceId2, true);
        }
        return fromTypedArray(contextThemeWrapper.obtainStyledAttributes(StyleableAttrs.SHAPE_APPEARANCE), defaultCornerSize);
    }

    /**
     * TypedValue type 5 is TYPE_DIMENSION and 6 is TYPE_FRACTION. A dimension becomes a fixed size
     * in whole pixels, so 16dp at density 2 gives 32. A fraction becomes a relative size; with
     * both bases at 1, 50% gives 0.5. A missing index or any other type returns defaultCornerSize.
     */
    public static CornerSize readCornerSize(TypedArray typedArray, int i, CornerSize defaultCornerSize) {
        TypedValue peekValue = typedArray.peekValue(i);
        if (peekValue != null) {
            int i4 = peekValue.type;
            if (i4 == 5) {
                return new FixedCornerSize(TypedValue.complexToDimensionPixelSize(peekValue.data, typedArray.getResources().getDisplayMetrics()));
            }
            if (i4 == 6) {
                return new PercentOfMinSide(peekValue.getFraction(1.0f, 1.0f));
            }
        }
        return defaultCornerSize;
    }

    /**
     * Builds a new state from a builder copy with every corner size set from cornerSize.
     */
    @Override
    public final SubscriptionPlanState withCornerSize(float cornerSize) {
        RatingSectionBinding builder = toBuilder();
        builder.setAllCornerSizes(cornerSize);
        return builder.build();
    }

    @Override
    public final boolean isComposite() {
        return false;
    }

    /**
     * Ignores the offsets and returns this same instance.
     */
    @Override
    public final SubscriptionPlanState withOffsets(int[] iArr) {
        return this;
    }

    /**
     * One shared PercentOfMinSide object becomes the size of all four corners.
     */
    @Override
    public final SubscriptionPlanState withUniformCornerSize(PercentOfMinSide percentOfMinSide) {
        RatingSectionBinding builder = toBuilder();
        builder.topLeftCornerSize = percentOfMinSide;
        builder.topRightCornerSize = percentOfMinSide;
        builder.bottomRightCornerSize = percentOfMinSide;
        builder.bottomLeftCornerSize = percentOfMinSide;
        return builder.build();
    }

    /**
     * Each of the four sizes is passed through the mapper once, while corners and edges are
     * carried over from this state.
     */
    public final SubscriptionPlanState transformSizes(CornerSizeMapper cornerSizeMapper) {
        RatingSectionBinding builder = toBuilder();
        builder.topLeftCornerSize = cornerSizeMapper.apply(this.topLeftCornerSize);
        builder.topRightCornerSize = cornerSizeMapper.apply(this.topRightCornerSize);
        builder.bottomLeftCornerSize = cornerSizeMapper.apply(this.bottomLeftCornerSize);
        builder.bottomRightCornerSize = cornerSizeMapper.apply(this.bottomRightCornerSize);
        return builder.build();
    }

    /**
     * Prints only the four sizes, clockwise from top left; corners and edges are left out.
     */
    @Override
    public final String toString() {
        return "[" + this.topLeftCornerSize + ", " + this.topRightCornerSize + ", " + this.bottomRightCornerSize + ", " + this.bottomLeftCornerSize + "]";
    }
}

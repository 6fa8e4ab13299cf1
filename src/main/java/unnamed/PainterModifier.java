/*
 * A layout and draw node that sizes and paints a Painter. Sizes are packed into longs as float
 * bits, with the width in the high 32 bits and the height in the low 32 bits. computeScaledSize
 * turns incoming constraints into constraints that follow the painter's intrinsic size scaled by
 * contentScale, and measure and the four intrinsic methods build on it. draw repeats the scaling
 * against the actual draw size, aligns the result and paints it before the wrapped content.
 */
package unnamed;

import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.layout.Placeable;

public final class PainterModifier extends Node implements DrawModifier2, ContentDrawer {
    public ColorFilter2 colorFilter;
    /**
     * Only has an effect together with a painter that reports an intrinsic size; see
     * hasIntrinsicSize.
     */
    public boolean sizeToIntrinsics;
    public Alignment2 alignment;
    public ContentScale contentScale;
    public float alpha;
    public Painter painter;

    // 9205357640488583168L is the packed size whose two halves are both NaN
    public static boolean isHeightFinite(long j) {
        // The sign bit is masked off before the comparison, so negative and positive values at or
        // past the threshold both count as not finite. The all-NaN size is rejected before that
        // test.
        return (PackedSize2.isSame(j, 9205357640488583168L) || (Float.floatToRawIntBits(Float.intBitsToFloat((int) (j & 4294967295L))) & Integer.MAX_VALUE) >= 2139095040) ? false : true;
    }

    public static boolean isWidthFinite(long j) {
        // Same test as isHeightFinite, applied to the high 32 bits.
        return (PackedSize2.isSame(j, 9205357640488583168L) || (Float.floatToRawIntBits(Float.intBitsToFloat((int) (j >> 32))) & Integer.MAX_VALUE) >= 2139095040) ? false : true;
    }

    @Override
    public final boolean isSpacer() {
        return false;
    }

    public final boolean hasIntrinsicSize() {
        // An intrinsic size equal to the all-NaN packed value means the painter has none, so
        // layout then ignores the painter's size.
        return this.sizeToIntrinsics && this.painter.getIntrinsicSize() != 9205357640488583168L;
    }

    public final long computeScaledSize(long j) {
        boolean hasBoundedSize = ConstraintsHelper.hasBoundedWidth(j) && ConstraintsHelper.hasBoundedHeight(j);
        boolean hasFixedSize = ConstraintsHelper.hasFixedWidth(j) && ConstraintsHelper.hasFixedHeight(j);
        // Fixed constraints, or bounded ones with no intrinsic size to follow, leave nothing to
        // compute, so the minimums are raised to j's maximum width and height.
        if ((!hasIntrinsicSize() && hasBoundedSize) || hasFixedSize) {
            return ConstraintsHelper.copy(j, ConstraintsHelper.maxWidth(j), 0, ConstraintsHelper.maxHeight(j), 0, 10);
        }
        long intrinsicSize = this.painter.getIntrinsicSize();
        // A non-finite intrinsic dimension falls back to the constraint minimum before clamping.
        int intrinsicWidth = isWidthFinite(intrinsicSize) ? Math.round(Float.intBitsToFloat((int) (intrinsicSize >> 32))) : ConstraintsHelper.minWidth(j);
        int intrinsicHeight = isHeightFinite(intrinsicSize) ? Math.round(Float.intBitsToFloat((int) (intrinsicSize & 4294967295L))) : ConstraintsHelper.minHeight(j);
        int constrainedWidth = ConstraintFactory.constrainWidth(intrinsicWidth, j);
        int constrainedHeight = ConstraintFactory.constrainHeight(intrinsicHeight, j);
        long widthBits = Float.floatToRawIntBits(constrainedWidth);
        // The ints are converted back to float and packed, width high and height low, in the same
        // layout the painter's sizes use.
        long scaledSize = (Float.floatToRawIntBits(constrainedHeight) & 4294967295L) | (widthBits << 32);
        if (hasIntrinsicSize()) {
            // Where the painter's dimension is not finite, the constrained value stands in, so
            // that axis scales from the space actually available.
            float srcWidth = !isWidthFinite(this.painter.getIntrinsicSize()) ? Float.intBitsToFloat((int) (scaledSize >> 32)) : Float.intBitsToFloat((int) (this.painter.getIntrinsicSize() >> 32));
            float srcHeight = !isHeightFinite(this.painter.getIntrinsicSize()) ? Float.intBitsToFloat((int) (scaledSize & 4294967295L)) : Float.intBitsToFloat((int) (this.painter.getIntrinsicSize() & 4294967295L));
            long srcSize = ((long) Float.floatToRawIntBits(srcWidth) << 32) | (Float.floatToRawIntBits(srcHeight) & 4294967295L);
            // A zero target dimension skips computeScaleFactor and collapses the size to 0L. The
            // final constraints then come from constrainWidth(0, j) and constrainHeight(0, j).
            if (Float.intBitsToFloat((int) (scaledSize >> 32)) == 0.0f || Float.intBitsToFloat((int) (scaledSize & 4294967295L)) == 0.0f) {
                scaledSize = 0L;
            } else {
                scaledSize = UiHelpers.times(srcSize, this.contentScale.computeScaleFactor(srcSize, scaledSize));
            }
        }
        // Same copy shape as the early return, but with the scaled width and height. Each is
        // rounded and clamped to j again, because scaling can push it outside.
        return ConstraintsHelper.copy(j, ConstraintFactory.constrainWidth(Math.round(Float.intBitsToFloat((int) (scaledSize >> 32))), j), 0,
                ConstraintFactory.constrainHeight(Math.round(Float.intBitsToFloat((int) (scaledSize & 4294967295L))), j), 0, 10);
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicScope scope, MeasurableItem measurable, int i) {
        // Without a usable intrinsic size, the wrapped measurable answers on its own.
        if (!hasIntrinsicSize()) {
            return measurable.minIntrinsicWidth(i);
        }
        // minIntrinsicWidth and maxIntrinsicWidth take this same path, differing only in the
        // measurable call. The result is the larger of the painter's scaled width and the
        // measurable's own width.
        long scaledConstraints = computeScaledSize(ConstraintFactory.constraintsOf(0, i, 0, 0, 13));
        int intrinsic = measurable.minIntrinsicWidth(i);
        return Math.max(ConstraintsHelper.maxWidth(scaledConstraints), intrinsic);
    }

    @Override
    public final LayoutResult measure(LayoutScope layoutScope, MeasurableItem measurable, long j) {
        // The child is measured against the painter-derived constraints, and this node takes the
        // child's measured size.
        Placeable placeable = measurable.measure(computeScaledSize(j));
        return LayoutScope.layout(layoutScope, placeable.width, placeable.height, new PlacementAction(placeable, 5));
    }

    @Override
    public final void draw(ContentDrawScope contentDrawScope) {
        long intrinsicSize = this.painter.getIntrinsicSize();
        // A non-finite intrinsic dimension falls back to the full draw size on that axis.
        float srcWidth = isWidthFinite(intrinsicSize) ? Float.intBitsToFloat((int) (intrinsicSize >> 32)) : Float.intBitsToFloat((int) (((ContentDrawScopeImpl) contentDrawScope).drawParams.getSize() >> 32));
        float srcHeight = isHeightFinite(intrinsicSize) ? Float.intBitsToFloat((int) (intrinsicSize & 4294967295L)) : Float.intBitsToFloat((int) (((ContentDrawScopeImpl) contentDrawScope).drawParams.getSize() & 4294967295L));
        long srcSize = ((long) Float.floatToRawIntBits(srcWidth) << 32) | (Float.floatToRawIntBits(srcHeight) & 4294967295L);
        ContentDrawScopeImpl contentDrawScopeImpl = (ContentDrawScopeImpl) contentDrawScope;
        DrawParams drawParams = contentDrawScopeImpl.drawParams;
        // A draw area with zero width or zero height collapses the size to 0L without calling
        // computeScaleFactor.
        long scaledSize = Float.intBitsToFloat((int) (drawParams.getSize() >> 32)) == 0.0f || Float.intBitsToFloat((int) (drawParams.getSize() & 4294967295L)) == 0.0f ? 0L : UiHelpers.times(srcSize, this.contentScale.computeScaleFactor(srcSize, drawParams.getSize()));
        // Both sizes are rounded to ints and packed before alignment, so the resulting offset is
        // in whole pixels.
        long offset = this.alignment.align(((long) Math.round(Float.intBitsToFloat((int) (scaledSize >> 32))) << 32)
                | (Math.round(Float.intBitsToFloat((int) (scaledSize & 4294967295L))) & 4294967295L),
                ((long) Math.round(Float.intBitsToFloat((int) (drawParams.getSize() >> 32))) << 32)
                | (Math.round(Float.intBitsToFloat((int) (drawParams.getSize() & 4294967295L))) & 4294967295L),
                contentDrawScopeImpl.getLayoutDirection());
        // The offset halves are ints; the high half is the x shift and the low half is the y
        // shift.
        float dx = (int) (offset >> 32);
        float dy = (int) (offset & 4294967295L);
        ((NotificationDelegate) drawParams.drawContextImpl.canvas).translateCanvas(dx, dy);
        try {
            // The finally block shifts the canvas back even if painter.draw throws, so later
            // drawing is not offset.
            this.painter.draw(contentDrawScope, scaledSize, this.alpha, this.colorFilter);
        } finally {
            ((NotificationDelegate) drawParams.drawContextImpl.canvas).translateCanvas(-dx, -dy);
        }
        // The content is drawn after the painter and without translation, so it appears on top of
        // the painter's image.
        contentDrawScopeImpl.drawContent();
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicScope scope, MeasurableItem measurable, int i) {
        if (!hasIntrinsicSize()) {
            return measurable.minIntrinsicHeight(i);
        }
        // Height counterpart of the width path: minIntrinsicHeight and maxIntrinsicHeight both
        // return the larger of the scaled height and the measurable's own height.
        long scaledConstraints = computeScaledSize(ConstraintFactory.constraintsOf(0, 0, 0, i, 7));
        int intrinsic = measurable.minIntrinsicHeight(i);
        return Math.max(ConstraintsHelper.maxHeight(scaledConstraints), intrinsic);
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicScope scope, MeasurableItem measurable, int i) {
        if (!hasIntrinsicSize()) {
            return measurable.maxIntrinsicWidth(i);
        }
        // Identical to minIntrinsicWidth, except that it asks the measurable for its max intrinsic
        // width.
        long scaledConstraints = computeScaledSize(ConstraintFactory.constraintsOf(0, i, 0, 0, 13));
        int intrinsic = measurable.maxIntrinsicWidth(i);
        return Math.max(ConstraintsHelper.maxWidth(scaledConstraints), intrinsic);
    }

    @Override
    public final int maxIntrinsicHeight(IntrinsicScope scope, MeasurableItem measurable, int i) {
        if (!hasIntrinsicSize()) {
            return measurable.maxIntrinsicHeight(i);
        }
        long scaledConstraints = computeScaledSize(ConstraintFactory.constraintsOf(0, 0, 0, i, 7));
        int intrinsic = measurable.maxIntrinsicHeight(i);
        return Math.max(ConstraintsHelper.maxHeight(scaledConstraints), intrinsic);
    }

    @Override
    public final String toString() {
        // contentScale is left out of the string.
        return "PainterModifier(painter=" + this.painter + ", sizeToIntrinsics=" + this.sizeToIntrinsics + ", alignment=" + this.alignment + ", alpha=" + this.alpha + ", colorFilter=" + this.colorFilter + ")";
    }
}

/*
 * Supplies one of three values read from a DisappearingItemsAnimator, chosen by kind. Kind 0
 * resolves the current anchor value, kind 1 computes a progress fraction between two anchor
 * positions, and any other kind returns the anchors object itself. Each invoke reads the owner's
 * state afresh, so the result follows whatever the owner holds at call time.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class AnimatedValueSupplier2 implements Function0 {
    public final int kind;
    public final DisappearingItemsAnimator owner;

    public AnimatedValueSupplier2(DisappearingItemsAnimator disappearingItemsAnimator, int i) {
        this.kind = i;
        this.owner = disappearingItemsAnimator;
    }

    public final Object invoke() {
        int i = this.kind;
        DisappearingItemsAnimator disappearingItemsAnimator = this.owner;
        switch (i) {
            case 0:
                // Kind 0: a non-null primary value wins outright; only when it is null is a value
                // derived from the float state and the secondary flow.
                Object value = ((DirectionFlow) disappearingItemsAnimator.primaryFlow).getValue();
                if (value == null) {
                    float g = ((FloatHolder) disappearingItemsAnimator.floatState).getFloat();
                    DirectionFlow directionFlow = (DirectionFlow) disappearingItemsAnimator.secondaryFlow;
                    // A NaN float state means no position is known, so the secondary value is
                    // returned unchanged.
                    if (Float.isNaN(g)) {
                        return directionFlow.getValue();
                    }
                    float c = disappearingItemsAnimator.getAnchors().positionOf(directionFlow.getValue());
                    // If the secondary value has no anchor position, or already sits exactly at
                    // the float state, it is kept; otherwise the anchor value at that float is
                    // looked up, falling back to the secondary value when none is found.
                    if (Float.isNaN(c) || g == c) {
                        return directionFlow.getValue();
                    }
                    value = disappearingItemsAnimator.getAnchors().valueAt(g);
                    return value == null ? directionFlow.getValue() : value;
                }
                return value;
            case 1:
                float c2 = disappearingItemsAnimator.getAnchors().positionOf(((DirectionFlow) disappearingItemsAnimator.startFlow).getValue());
                float c3 = disappearingItemsAnimator.getAnchors().positionOf(((ComputedState) disappearingItemsAnimator.endFlow).getValue()) - c2;
                // A NaN or near-zero span (|span| <= 1e-6) would make the division meaningless, so
                // the fraction reports 1.
                if (Float.isNaN(Math.abs(c3)) || Math.abs(c3) <= 1.0E-6f) {
                    return Float.valueOf(1.0f);
                }
                // Offset relative to the start position, divided by the span and clamped to [0, 1]
                // with a 1e-6 tolerance; e.g. start 100, end 300, offset 150 gives (150 - 100) /
                // 200 = 0.25.
                float m = (disappearingItemsAnimator.getOffset() - c2) / c3;
                return Float.valueOf(m < 1.0E-6f ? 0.0f : m > 0.999999f ? 1.0f : m);
            default:
                return disappearingItemsAnimator.getAnchors();
        }
    }
}

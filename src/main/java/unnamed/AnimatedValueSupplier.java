/*
 * Computes five values on demand from one shared Memoizer8, with kind choosing the computation.
 * Kinds 0 and 1 resolve a value: a non-null primary value wins; otherwise they start from the
 * fallback value, adjusted by the progress when it is not NaN. Kind 0 delegates that adjustment to
 * computeTarget, and kind 1 moves to the nearest anchor in the direction of travel. Kind 2 gives
 * how far the current position has moved from the fallback's anchor toward the target's anchor,
 * clamped to 0..1. Kind 3 returns the anchors, and any other kind pairs them with the source
 * value.
 */
package unnamed;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

public final class AnimatedValueSupplier implements Function0 {
    /**
     * Set once in the constructor; any value other than 0 to 3 takes the default branch.
     */
    public final int kind;
    /**
     * Every branch reads this object when invoked rather than caching, so each call reflects its
     * current state.
     */
    public final Memoizer8 state;

    public AnimatedValueSupplier(Memoizer8 memoizer8, int i) {
        this.kind = i;
        this.state = memoizer8;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        float animatedFraction = 0.0f;
        Memoizer8 memoizer8 = this.state;
        switch (i) {
            case 0: {
                Object value = ((MutableValueState) memoizer8.primaryFlow).getValue();
                if (value == null) {
                    float floatValue = ((MutableFloatValue) memoizer8.progress).getFloatValue();
                    boolean isNaN = Float.isNaN(floatValue);
                    MutableValueState fallback = (MutableValueState) memoizer8.fallbackFlow;
                    // With NaN progress the fallback is returned unchanged. Otherwise
                    // computeTarget receives the progress, 0 and the fallback.
                    if (!isNaN) {
                        value = memoizer8.computeTarget(floatValue, 0.0f, fallback.getValue());
                    } else {
                        value = fallback.getValue();
                    }
                }
                return value;
            }
            case 1: {
                Object value = ((MutableValueState) memoizer8.primaryFlow).getValue();
                if (value == null) {
                    float floatValue = ((MutableFloatValue) memoizer8.progress).getFloatValue();
                    boolean isNaN = Float.isNaN(floatValue);
                    MutableValueState fallback = (MutableValueState) memoizer8.fallbackFlow;
                    if (!isNaN) {
                        Object current = fallback.getValue();
                        MapDraggableAnchors anchors = memoizer8.getAnchors();
                        float positionOf = anchors.positionOf(current);
                        // look for the closest anchor in the direction the position moved
                        if (positionOf != floatValue && !Float.isNaN(positionOf)) {
                            // A position past the current anchor searches upward (true), otherwise
                            // downward (false). Example: current anchor at 100 and position 140
                            // search upward from 140.
                            if (positionOf < floatValue) {
                                value = anchors.closestAnchor(floatValue, true);
                                if (value != null) {
                                    return value;
                                }
                            } else {
                                value = anchors.closestAnchor(floatValue, false);
                                if (value != null) {
                                    return value;
                                }
                            }
                        }
                        // Reached when no anchor was found, or the position equals the current
                        // anchor or that anchor is NaN. The fallback value is then kept.
                        value = current;
                    } else {
                        value = fallback.getValue();
                    }
                }
                return value;
            }
            case 2: {
                float positionOf = memoizer8.getAnchors().positionOf(((MutableValueState) memoizer8.fallbackFlow).getValue());
                float distance = memoizer8.getAnchors().positionOf(((DerivedValue) memoizer8.targetState).getValue()) - positionOf;
                float abs = Math.abs(distance);
                // Example: fallback anchor 100, target anchor 300, position 150 gives
                // (150-100)/200 = 0.25. Position 50 gives -0.25, which stays 0, and position 400
                // gives 1.5, which becomes 1. A zero or NaN distance reports 1.
                if (!Float.isNaN(abs) && abs > 1.0E-6f) {
                    float fraction = (memoizer8.getCurrentPosition() - positionOf) / distance;
                    if (!(fraction < 1.0E-6f)) {
                        animatedFraction = fraction > 0.999999f ? 1.0f : fraction;
                    }
                } else {
                    animatedFraction = 1.0f;
                }
                return Float.valueOf(animatedFraction);
            }
            case 3:
                return memoizer8.getAnchors();
            default: {
                MapDraggableAnchors anchors = memoizer8.getAnchors();
                Object value = ((DerivedValue) memoizer8.sourceValue).getValue();
                // Pairs the current anchors with the source value so both can be read together.
                return new Pair<>(anchors, value);
            }
        }
    }
}

/*
 * Immutable pair of a nullable Float and an AnimationState, both fixed at construction with no
 * further logic.
 */
package unnamed;

import androidx.compose.animation.core.AnimationState;

public final class FloatWithBounds {

    public final Float value;
    public final AnimationState animatedValue;

    public FloatWithBounds(Float f, AnimationState animatedValue) {
        this.value = f;
        this.animatedValue = animatedValue;
    }
}

/*
 * Tracks the two values a drag currently lies between for a DisappearingItemsAnimator, and settles
 * the animator on one of them once progress has moved at least halfway across. advance stores the
 * new progress and resets the target state to 0. It then uses the mapper to work out from and to,
 * stores the progress distance between them in totalDistance, and calls setValue when the move
 * reaches half that distance. from, to and totalDistance change only on an advance whose previous
 * progress is not NaN.
 */
package unnamed;

public final class AnimationTargetTracker {

    public Object from;

    public final DisappearingItemsAnimator animationState;

    public float totalDistance;

    public Object to;

    public AnimationTargetTracker(DisappearingItemsAnimator animationState) {
        this.animationState = animationState;
        // NaN means no from/to pair has been measured yet.
        this.totalDistance = Float.NaN;
    }

    public static void advance(AnimationTargetTracker animationTargetTracker, float f) {
        DisappearingItemsAnimator animationState = animationTargetTracker.animationState;
        FloatState progress = (FloatState) animationState.progress;
        // Read before f is written so the direction of movement can be judged. A NaN here means
        // there was no earlier progress, and all of the derivation below is skipped.
        float previousProgress = progress.getValue();

        progress.setValue(f);

        ((FloatState) animationState.target).setValue(0.0F);

        if (!Float.isNaN(previousProgress)) {
            // Equal progress counts as moving forward.
            boolean movingForward = f >= previousProgress;

            DirectionFlow animatable = (DirectionFlow) animationState.animatable;
            float animatableProgress = animationState.getMapper().toProgress(animatable.getValue());
            Object from;
            Object to;
            // When progress sits exactly on the current value, the other end is the mapped value
            // one step ahead, or one step behind when moving backward. A null neighbour falls back
            // to the current value, which gives a span of zero length.
            if (progress.getValue() == animatableProgress) {
                float nextProgress = progress.getValue() + (movingForward ? 1.0F : -1.0F);
                Object nextValue = animationState.getMapper().valueAtProgress(nextProgress, movingForward);
                if (nextValue == null) {
                    nextValue = animatable.getValue();
                }

                if (movingForward) {
                    from = animatable.getValue();
                    to = nextValue;
                } else {
                    from = nextValue;
                    to = animatable.getValue();
                }


            } else {
                // Otherwise progress lies between mapped values: the lookup with flag false
                // supplies from and the one with flag true supplies to. Each falls back to the
                // current value when the lookup returns null.
                from = animationState.getMapper().valueAtProgress(progress.getValue(), false);
                if (from == null) {
                    from = animatable.getValue();
                }

                Object curr = animationState.getMapper().valueAtProgress(progress.getValue(), true);
                to = curr == null ? animatable.getValue() : curr;
            }

            animationTargetTracker.from = from;
            animationTargetTracker.to = to;


            ValueMapper valueMapper1 = animationState.getMapper();
            Object from1 = animationTargetTracker.from;
            // The getClass calls throw NullPointerException on a null end before toProgress sees
            // it.
            from1.getClass();
            float a1Progress = valueMapper1.toProgress(from1);
            ValueMapper valueMapper2 = animationState.getMapper();

            Object to1 = animationTargetTracker.to;
            to1.getClass();
            float a2Progress = valueMapper2.toProgress(to1);
            float totalDistance = Math.abs(a1Progress - a2Progress);
            animationTargetTracker.totalDistance = totalDistance;
            float progressDistance = Math.abs(progress.getValue() - animationState.getMapper().toProgress(animatable.getValue()));
            float halfDistance = totalDistance / 2.0F;

            // Example: ends at progress 2 and 3 give totalDistance 1. If the current value maps to
            // 2 and progress is 2.6, the distance 0.6 is at least 0.5, so the value switches to to
            // when moving forward, or to from when moving backward.
            if (progressDistance >= halfDistance) {
                Object targetValue1 = movingForward ? animationTargetTracker.to : animationTargetTracker.from;
                if (targetValue1 == null) {
                    targetValue1 = animatable.getValue();
                }

                animationState.setValue(targetValue1);
            }
        }


    }
}

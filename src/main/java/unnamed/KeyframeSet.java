package unnamed;

/**
 * The keyframes of one animated property, as BaseKeyframeAnimation reads them: empty, one
 * keyframe or several. Progress values are fractions of the composition's span.
 */
public interface KeyframeSet {
    boolean isEmpty();

    /** Whether progress falls in the keyframe whose value was computed last, so it can be reused. */
    boolean containsProgress(float progress);

    Keyframe getCurrentKeyframe();

    /** Moves to progress; true when that changed the current keyframe or its value. */
    boolean update(float progress);

    /** Where the first keyframe starts. */
    float getMinProgress();

    /** Where the last keyframe ends. */
    float getMaxProgress();
}

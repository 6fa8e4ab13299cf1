/*
 * Computes an animated value for one keyframe at a given progress, choosing by valueType. The
 * three paths are plain integer interpolation, integer interpolation that caches unboxed ends in
 * the keyframe, and a stepped TextDocument that holds its start value until progress reaches 1. A
 * value callback inherited from ListBackedModel is asked first when it is set. In the integer
 * paths a non-null answer wins; in the text path its answer is returned as is.
 */
package unnamed;

import android.graphics.PointF;

import java.util.List;

public final class KeyframeValueEvaluator extends ListBackedModel {
    /**
     * 0 selects evaluateInteger, 1 the cached integer path, and any other value the TextDocument
     * path.
     */
    public final int valueType;

    public KeyframeValueEvaluator(int i, List list) {
        super(list);
        this.valueType = i;
    }

    @Override
    public final Object getValue(KeyframeEntry keyframe, float progress) {
        switch (valueType) {
            case 0:
                return evaluateInteger(keyframe, progress);
            case 1:
                Object startValue = keyframe.startValue;
                if (startValue != null) {
                    Object endValue = keyframe.endValue;
                    int endIndex;
                    // 784923401 marks a cached value that has not been filled in yet
                    if (endValue == null) {
                        if (keyframe.cachedStartIndex == 784923401) {
                            keyframe.cachedStartIndex = (Integer) startValue;
                        }
                        endIndex = keyframe.cachedStartIndex;
                    } else {
                        if (keyframe.cachedEndIndex == 784923401) {
                            keyframe.cachedEndIndex = (Integer) endValue;
                        }
                        endIndex = keyframe.cachedEndIndex;
                    }
                    ValueOverride valueOverride = this.valueCallback;
                    if (valueOverride != null) {
                        // The callback receives the frame range, both ends, raw and interpolated
                        // progress, and overall animation progress. A null answer falls through to
                        // the linear formula.
                        Integer num = (Integer) valueOverride.resolve(keyframe.startFrame, keyframe.endFrame, (Integer) startValue, Integer.valueOf(endIndex), progress, interpolatedProgress(), this.animationProgress);
                        if (num != null) {
                            return num;
                        }
                    }
                    // The start cache is filled here as well, because the branch above only fills
                    // it when there is no end value.
                    if (keyframe.cachedStartIndex == 784923401) {
                        keyframe.cachedStartIndex = (Integer) startValue;
                    }
                    int startVal = keyframe.cachedStartIndex;
                    PointF point = MathHelper.sharedPoint;
                    // Linear interpolation truncated toward zero: start 10, end 20 and progress
                    // 0.25 give 10*0.25+10 = 12.5, returned as 12. Unlike evaluateInteger, this
                    // path does not clamp progress.
                    return (int) (((endIndex - startVal) * progress) + startVal);
                }
                // Reached only with a null start value; if the reporter returns instead of
                // throwing, the result is null.
                ErrorReporter.throwIllegalState("Missing values for keyframe.");
                return null;
            default:
                Object startVal = keyframe.startValue;
                ValueOverride override = this.valueCallback;
                if (override != null) {
                    float startFrame = keyframe.startFrame;
                    Float hFrame = keyframe.endFrame;
                    // A missing end frame is passed to the callback as Float.MAX_VALUE.
                    float endFrame = hFrame == null ? Float.MAX_VALUE : hFrame;
                    TextDocument start = (TextDocument) startVal;
                    Object end = keyframe.endValue;
                    // Without an end value, the callback sees the start document at both ends.
                    if (end == null) {
                        end = start;
                    }
                    // Here the callback's answer is returned even if it is null, and the callback
                    // receives linearProgress rather than interpolatedProgress.
                    return (TextDocument) override.resolve(startFrame, endFrame, start, (TextDocument) end, progress, linearProgress(), this.animationProgress);
                }
                // Documents are not blended: the start value holds for every progress below
                // exactly 1.0, so 0.99 still returns the start, and the end value appears only at
                // 1.0 when one exists.
                return (progress == 1.0f && keyframe.endValue != null) ? (TextDocument) keyframe.endValue : (TextDocument) startVal;
        }
    }

    /**
     * Needs both a start and an end value. The callback is consulted only when the keyframe also
     * has an end frame; otherwise the result is interpolated at the clamped progress.
     */
    public int evaluateInteger(KeyframeEntry keyframe, float f) {
        Object startValue = keyframe.startValue;
        Object boxedStart = keyframe.startValue;
        if (startValue == null || keyframe.endValue == null) {
            ErrorReporter.throwIllegalState("Missing values for keyframe.");
            // 0 is returned only if the reporter returns without throwing.
            return 0;
        }
        ValueOverride valueOverride = this.valueCallback;
        if (valueOverride != null) {
            Float endFrame = keyframe.endFrame;
            if (endFrame != null) {
                Integer value = (Integer) valueOverride.resolve(keyframe.startFrame, endFrame, (Integer) boxedStart, (Integer) keyframe.endValue, f, interpolatedProgress(), this.animationProgress);
                if (value != null) {
                    return value.intValue();
                }
            }
        }
        // Overshooting progress is pulled back into range, so 1.3 is treated as 1.0 and -0.2 as 0.
        float clamped = MathHelper.clamp(f, 0.0f, 1.0f);
        return FilterBase2.interpolate((Integer) boxedStart, clamped, (Integer) keyframe.endValue);
    }
}

/*
 * Keyframe animation with no keyframes whose value comes only from the value callback. The
 * callback receives the fixed value as both start and end, along with the current progress. End
 * progress is always 1, and setProgress only stores the progress without notifying anyone.
 */
package unnamed;

import java.util.Collections;

public final class ConstantFloatAnimation extends BaseKeyframeAnimation {

    public final Object value;

    public ConstantFloatAnimation(ApiHelper valueCallback, Object value) {
        super(Collections.emptyList());
        setValueCallback(valueCallback);
        this.value = value;
    }

    @Override
    public final float getEndProgress() {
        return 1.0F;
    }

    @Override
    public Object getValue() {
        // Needs setValueCallback to have received a non-null callback, since it is dereferenced
        // directly here.
        return valueCallback.createParams(
                0.0F,
                0.0F,
                value,
                value,
                progress,
                progress,
                progress
        );
    }

    @Override
    public final Object getValueForKeyframe(Keyframe keyframe, float progress) {
        return getValue();
    }

    @Override
    public final void notifyListeners() {
        // Listeners are notified only once a callback exists.
        if (valueCallback != null) {
            super.notifyListeners();
        }
    }

    @Override
    public void setProgress(float progress) {
        this.progress = progress;
    }
}

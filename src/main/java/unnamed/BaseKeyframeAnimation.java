/*
 * Drives a value across a list of keyframes by a progress number. setProgress clamps the number to
 * the keyframes' range and stores it, and when the keyframe set reports a change it tells each
 * listener. getValue then turns the progress inside the current keyframe into a value through
 * subclass hooks and caches that value. The start and end bounds are read from the keyframe set
 * once and kept in fields, where -1 means not yet read.
 */
package unnamed;

import android.animation.TimeInterpolator;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseKeyframeAnimation<K, A> {
    public ApiHelper valueCallback;
    public final KeyframeSet keyframes;
    public final ArrayList listeners = new ArrayList(1);
    public boolean isDiscrete = false;
    public float progress = 0.0f;
    public Object cachedValue = null;
    public float startProgress = -1.0f;
    public float endProgress = -1.0f;

    public BaseKeyframeAnimation(List list) {
        // An empty list gets an AnalyticsEventHub built with 10, a single keyframe gets a
        // SingleKeyframe, and two or more keyframes get a MultiKeyframes.
        this.keyframes = list.isEmpty() ? new AnalyticsEventHub(10) : list.size() == 1 ? new SingleKeyframe(list) : new MultiKeyframes(list);
    }

    public final void addListener(AnimationListener animationListener) {
        this.listeners.add(animationListener);
    }

    /**
     * Reads the keyframe set's maximum on the first call and reuses the stored number afterwards,
     * so later changes to the set's maximum are not picked up here.
     */
    public float getEndProgress() {
        if (this.endProgress == -1.0f) {
            this.endProgress = this.keyframes.getMaxProgress();
        }
        return this.endProgress;
    }

    public final float getInterpolatedProgress() {
        Keyframe currentKeyframe = this.keyframes.getCurrentKeyframe();
        if (currentKeyframe != null && !currentKeyframe.hasNoInterpolators() && currentKeyframe.interpolator != null) {
            return currentKeyframe.interpolator.getInterpolation(getLinearProgress());
        }
        return 0.0f;
    }

    /**
     * Gives the fraction of the way through the current keyframe. For a keyframe from 0.2 to 0.6
     * and progress 0.4, this is (0.4 - 0.2) / (0.6 - 0.2) = 0.5. Discrete animations and keyframes
     * without interpolators give 0.
     */
    public final float getLinearProgress() {
        if (this.isDiscrete) {
            return 0.0f;
        }
        Keyframe currentKeyframe = this.keyframes.getCurrentKeyframe();
        if (currentKeyframe.hasNoInterpolators()) {
            return 0.0f;
        }
        return (this.progress - currentKeyframe.getStartProgress()) / (currentKeyframe.getEndProgress() - currentKeyframe.getStartProgress());
    }

    public A getValue() {
        TimeInterpolator timeInterpolator;
        float progress = getLinearProgress();
        // With no value callback, no split-dimension support and the keyframe set saying the
        // progress is covered, the value stored by the previous call is returned unchanged.
        if (this.valueCallback == null && this.keyframes.containsProgress(progress) && !supportsSplitDimensions()) {
            return (A) this.cachedValue;
        }
        Keyframe currentKeyframe = this.keyframes.getCurrentKeyframe();
        TimeInterpolator timeInterpolator2 = currentKeyframe.xInterpolator;
        // When the keyframe has both x and y interpolators, each one shapes the linear progress on
        // its own, and the subclass builds the value from both results.
        if (timeInterpolator2 != null && (timeInterpolator = currentKeyframe.yInterpolator) != null) {
            A splitDimensionValue = getSplitDimensionValue(currentKeyframe, progress, timeInterpolator2.getInterpolation(progress), timeInterpolator.getInterpolation(progress));
            this.cachedValue = splitDimensionValue;
            return splitDimensionValue;
        }
        A value = getValueForKeyframe(currentKeyframe, getInterpolatedProgress());
        this.cachedValue = value;
        return value;
    }

    public abstract A getValueForKeyframe(Keyframe keyframe, float f);

    /**
     * getValue reaches this whenever the current keyframe has both x and y interpolators, so a
     * subclass that doesn't override it throws there.
     */
    public A getSplitDimensionValue(Keyframe keyframe, float f, float f2, float f3) {
        throw new UnsupportedOperationException("This animation does not support split dimensions!");
    }

    public void notifyListeners() {
        int i = 0;
        while (true) {
            ArrayList arrayList = this.listeners;
            if (i < arrayList.size()) {
                ((AnimationListener) arrayList.get(i)).onUpdate();
                i++;
            } else {
                return;
            }
        }
    }

    public void setProgress(float f) {
        if (this.keyframes.isEmpty()) {
            return;
        }
        if (this.startProgress == -1.0f) {
            this.startProgress = this.keyframes.getMinProgress();
        }
        // Clamps into the keyframe range: with a minimum of 0.2 and a maximum of 0.8, 0.9 becomes
        // 0.8 and 0.1 becomes 0.2.
        if (f < this.startProgress) {
            if (this.startProgress == -1.0f) {
                this.startProgress = this.keyframes.getMinProgress();
            }
            f = this.startProgress;
        } else if (f > getEndProgress()) {
            f = getEndProgress();
        }
        // An unchanged progress skips the keyframe update and the listener calls.
        if (f == this.progress) {
            return;
        }
        this.progress = f;
        // Listeners are called, in the order they were added, only when the keyframe set reports
        // that its update changed something.
        if (this.keyframes.update(f)) {
            notifyListeners();
        }
    }

    public final void setValueCallback(ApiHelper lottieValueCallback) {
        this.valueCallback = lottieValueCallback;
    }

    public boolean supportsSplitDimensions() {
        return false;
    }
}

/*
 * Drives a looping animation by animating its own animationFraction property from 0 to 1 with an
 * ObjectAnimator that is created lazily and repeats forever. Both beginPlayback and reset rebuild
 * the per-entry state in the inherited state list, but only beginPlayback starts the animator, and
 * release only cancels it. Pause, finish and listener calls do nothing here.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;

import java.util.ArrayList;

public final class LoadingAnimationController extends AbstractPlayerProxy {
    public static final AnimationProperty FRACTION_PROPERTY = new AnimationProperty(Float.class, "animationFraction", 15);
    public ObjectAnimator animator;
    public boolean running;
    public float fraction;
    public int mode = 1;
    public final IndicatorSpec config;
    public final TimingHelper timer;

    public LoadingAnimationController(IndicatorSpec config) {
        super(3);
        this.config = config;
        this.timer = new TimingHelper(1);
    }

    @Override
    public final void beginPlayback() {
        this.ensureAnimator();
        this.resetState();
        this.animator.start();
    }

    @Override
    public final void finishPlayback() {
    }

    public final void ensureAnimator() {
        if (this.animator == null) {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, LoadingAnimationController.FRACTION_PROPERTY, new float[]{0.0f, 1.0f});
            this.animator = objectAnimator;
            // Duration is durationScale times 333 ms, cast down to whole milliseconds: a scale of
            // 1.5 gives 499.5, which is stored as 499.
            objectAnimator.setDuration(((long) (this.config.durationScale * 333.0f)));
            // A null interpolator makes the animator interpolate linearly.
            this.animator.setInterpolator(null);
            this.animator.setRepeatCount(-1);
            this.animator.addListener(new AnimatorCallback(7, this));
        }
    }

    public final void resetState() {
        this.running = true;
        this.mode = 1;
        for (ListEntry entry : (ArrayList<ListEntry>) this.state) {
            BaseIndicatorSpec spec = this.config;
            entry.color = spec.colors[0];
            entry.offset = spec.thickness / 2;
        }
    }

    @Override
    public final void pauseInternal() {
    }

    @Override
    public final void release() {
        Animator animator = this.animator;
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    public final void reset() {
        this.ensureAnimator();
        // The duration is reapplied because ensureAnimator sets it only when it first builds the
        // animator, so a changed durationScale would otherwise be ignored.
        this.animator.setDuration(((long) (this.config.durationScale * 333.0f)));
        this.resetState();
    }

    @Override
    public final void setListener(ReceiverListener listener) {
    }
}

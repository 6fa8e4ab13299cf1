/*
 * Starts or stops one Animatable when refresh or release is called, and kind decides whether the
 * call goes to it directly or through its AnimatableWrapper cast.
 */
package unnamed;

import android.graphics.drawable.Animatable;

public final class AnimatableRunner extends AppHelpers3 {
    public final int kind;
    public final Animatable animatable;

    public AnimatableRunner(Animatable animatable, int kind) {
        this.kind = kind;
        this.animatable = animatable;
    }

    @Override
    public final void refresh() {
        // Kind 0 calls the platform Animatable. Any other kind needs the object to be an
        // AnimatableWrapper, or the cast throws ClassCastException.
        switch (kind) {
            case 0:
                animatable.start();
                break;
            default:
                ((AnimatableWrapper) animatable).start();
                break;
        }
    }

    @Override
    public final void release() {
        switch (kind) {
            case 0:
                animatable.stop();
                break;
            default:
                ((AnimatableWrapper) animatable).stop();
                break;
        }
    }
}

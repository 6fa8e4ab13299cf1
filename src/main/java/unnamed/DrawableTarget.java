/*
 * Keeps an animated drawable's running state in step with a lifecycle owner. Lifecycle onStart and
 * onStop set isStarted and restart or stop the current drawable. The image-load callbacks onError,
 * onStart(Drawable) and onSuccess swap in a new drawable through updateDrawable, which applies the
 * same state to it.
 */
package unnamed;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public abstract class DrawableTarget implements DefaultLifecycleObserver {
    /**
     * False until the lifecycle onStart runs, so a drawable set before that stays stopped.
     */
    private boolean isStarted;

    public abstract Drawable getDrawable();

    public abstract View getView();

    public abstract void setDrawable(Drawable drawable);

    public final void updateAnimation() {
        Drawable drawable = getDrawable();
        // Drawables that are not Animatable are left untouched.
        Animatable animatable = drawable instanceof Animatable ? (Animatable) drawable : null;
        if (animatable == null) {
            return;
        }
        if (this.isStarted) {
            animatable.start();
        } else {
            animatable.stop();
        }
    }

    public final void updateDrawable(Drawable drawable) {
        Drawable current = getDrawable();
        Animatable animatable = current instanceof Animatable ? (Animatable) current : null;
        // Stops the outgoing drawable first so it does not keep animating after it is replaced.
        if (animatable != null) {
            animatable.stop();
        }
        setDrawable(drawable);
        updateAnimation();
    }

    @Override
    public void onStart(LifecycleOwner lifecycleOwner) {
        this.isStarted = true;
        updateAnimation();
    }

    @Override
    public void onStop(LifecycleOwner lifecycleOwner) {
        this.isStarted = false;
        updateAnimation();
    }

    public void onError(Drawable drawable) {
        updateDrawable(drawable);
    }

    /**
     * An overload taking a Drawable, separate from the lifecycle onStart above.
     */
    public void onStart(Drawable drawable) {
        updateDrawable(drawable);
    }

    public void onSuccess(Drawable drawable) {
        updateDrawable(drawable);
    }
}

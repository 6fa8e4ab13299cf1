package unnamed;

import androidx.core.splashscreen.SplashScreenViewProvider;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Pre-draw listener. Modes 0 and 1 hold drawing while the holder's condition is set;
 * mode 2 removes itself and reports the view's size to the observer.
 */
public final class ViewPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final View view;
    public final Object payload;
    public final int mode;

    /**
     * Mode 1 casts the holder to ExtendedListenerHolder, so callers passing mode 1 must pass one.
     */
    public ViewPreDrawListener(ListenerHolder2 holder, View view, int mode) {
        this.mode    = mode;
        this.payload = holder;
        this.view    = view;
    }

    public ViewPreDrawListener(View view, ViewSizeObserver observer) {
        mode    = 2;
        this.view    = view;
        this.payload = observer;
    }

    @Override
    public final boolean onPreDraw() {
        switch (mode) {
            case 0: {
                ListenerHolder2 lh = (ListenerHolder2) payload;
                // Returning false cancels this frame. The check repeats on every frame until
                // shouldKeep turns false.
                if (!((KeepCondition) lh.condition).shouldKeep()) {
                    view.getViewTreeObserver().removeOnPreDrawListener(this);
                    SplashScreenViewProvider gd = (SplashScreenViewProvider) lh.exitHandler;
                    if (gd != null) {
                        SplashActivityExitReference ro = (SplashActivityExitReference) lh.exitReference;
                        if (ro != null) {
                            // Clear the reference so the guarded block doesn't re-run
                            lh.exitReference = null;
                            // Posted to the next animation frame rather than run inside the
                            // pre-draw pass.
                            gd.getView().postOnAnimation(new ActionRunnable2(19, gd, ro));
                        }
                    }
                    // True lets the first frame after the condition clears draw normally.
                    return true;
                }
                return false;
            }

            case 1: {
                ExtendedListenerHolder reader = (ExtendedListenerHolder) payload;
                if (!((KeepCondition) reader.condition).shouldKeep()) {
                    view.getViewTreeObserver().removeOnPreDrawListener(this);
                    return true;
                }
                return false;
            }

            default: {
                ViewTreeObserver vto = view.getViewTreeObserver();
                // Removing from a dead observer throws IllegalStateException. Removing first makes
                // the size report happen once.
                if (vto.isAlive()) vto.removeOnPreDrawListener(this);
                ((ViewSizeObserver) payload).onViewSized(view, view.getWidth(), view.getHeight());
                return true;
            }
        }
    }
}

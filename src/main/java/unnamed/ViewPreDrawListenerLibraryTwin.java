package unnamed;

import androidx.core.splashscreen.SplashScreenViewProvider;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Library twin, kept out of the build: the modes of unnamed/ViewPreDrawListener.java
 * that copy androidx core-splashscreen (the splash screen held while its keep-on-screen condition is
 * set, then its exit animation posted), moved here word for word. No file builds them; the
 * app uses the real library.
 */
public final class ViewPreDrawListenerLibraryTwin implements ViewTreeObserver.OnPreDrawListener {

    public final View view;
    public final Object payload;
    public final int mode;

    /**
     * Mode 1 casts the holder to ExtendedListenerHolder, so callers passing mode 1 must pass one.
     */
    public ViewPreDrawListenerLibraryTwin(ListenerHolder2 holder, View view, int mode) {
        this.mode    = mode;
        this.payload = holder;
        this.view    = view;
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

        }
        return true;
    }
}

package unnamed;

import androidx.core.splashscreen.SplashScreenViewProvider;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Pre-draw listener. Mode 2 removes itself and reports the view's size to the observer. Modes 0 and 1
 * (androidx core-splashscreen's keep-on-screen hold, built by no file) stand word for word in
 * ViewPreDrawListenerLibraryTwin.
 */
public final class ViewPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final View view;
    public final Object payload;
    public final int mode;

    public ViewPreDrawListener(View view, ViewSizeObserver observer) {
        mode    = 2;
        this.view    = view;
        this.payload = observer;
    }

    @Override
    public final boolean onPreDraw() {
        switch (mode) {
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

package unnamed;

import android.view.ViewTreeObserver;

import com.solvirel.app.ui.ExposedScrollView;

/**
 * After each layout pass of an ExposedScrollView, tells its listener whether the content is
 * taller than the view, that is whether the view can scroll at all.
 */
public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ExposedScrollView scrollView;
    public final StateChangeListener listener;

    public GlobalLayoutListener(ExposedScrollView scrollView, StateChangeListener listener) {
        this.scrollView = scrollView;
        this.listener = listener;
    }

    @Override
    public void onGlobalLayout() {
        listener.onVisibilityChanged(ExposedScrollView.getScrollRange(scrollView) > scrollView.getHeight());
    }
}

package unnamed;

import android.view.View;

/**
 * Told a view's size once it has one: UiHelpers.attachDrawListener calls it at once for a view already
 * laid out, else ViewPreDrawListener (mode 2) calls it before the view's first draw, with the view's
 * width and height in pixels.
 */
public interface ViewSizeObserver {
    void onViewSized(View view, int width, int height);
}

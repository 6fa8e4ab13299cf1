/*
 * Excludes the popup's whole area, from its origin to the given width and height, from system
 * gestures by setting a single exclusion rectangle.
 */
package unnamed;

import android.graphics.Rect;

import androidx.compose.ui.window.PopupLayout;

public class PopupGestureExclusion extends AppHelpers2 {
    @Override
    public final void applyGestureExclusion(PopupLayout popupLayout, int width, int height) {
        Rect rect = new Rect(0, 0, width, height);
        popupLayout.setSystemGestureExclusionRects(CollectionUtils2.toList(new Rect[]{rect}));
    }
}

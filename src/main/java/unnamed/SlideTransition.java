/*
 * Computes how far a view must move horizontally to slide off the scene toward a chosen edge, by
 * the scene root's full width.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public final class SlideTransition extends AppHelpers {
    // 0 = left, 1 = start, 2 = right, otherwise end
    public int edge;

    @Override
    public final float computeTranslation(ViewGroup sceneRoot, View view) {
        switch (this.edge) {
            case 0:
                return view.getTranslationX() - sceneRoot.getWidth();
            case 1:
                // Layout direction 1 is right-to-left, so start slides right there and left
                // otherwise; end does the opposite. E.g. width 1080, translation 0, RTL start
                // gives 1080.
                return sceneRoot.getLayoutDirection() == 1 ? view.getTranslationX() + sceneRoot.getWidth() : view.getTranslationX() - sceneRoot.getWidth();
            case 2:
                return view.getTranslationX() + sceneRoot.getWidth();
            default:
                return sceneRoot.getLayoutDirection() == 1 ? view.getTranslationX() - sceneRoot.getWidth() : view.getTranslationX() + sceneRoot.getWidth();
        }
    }
}

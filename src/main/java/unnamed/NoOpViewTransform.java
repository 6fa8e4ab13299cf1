/*
 * View transformation whose applyTransformation leaves the view untouched.
 */
package unnamed;

import android.view.View;

public final class NoOpViewTransform extends ViewTransformation {
    @Override
    public final void applyTransformation(View view, float interpolatedTime) {
    }
}

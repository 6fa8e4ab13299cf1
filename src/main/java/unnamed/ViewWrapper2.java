/*
 * Holds one Android View reference in a final field.
 */
package unnamed;

import android.view.View;

public final class ViewWrapper2 {
    public final View view;

    public ViewWrapper2(View view) {
        this.view = view;
    }
}

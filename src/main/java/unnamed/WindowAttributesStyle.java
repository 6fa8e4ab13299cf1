/*
 * Window style that applies the always cutout mode to the window's current layout attributes.
 */
package unnamed;

import android.view.Window;

public class WindowAttributesStyle extends WindowStyle {
    @Override
    public void applyToWindow(Window window) {
        DisplayCutoutHelper.setCutoutModeAlways(window.getAttributes());
    }
}

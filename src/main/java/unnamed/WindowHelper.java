/*
 * When applied, calls DisplayCutoutHelper.setCutoutModeNever on the window's layout attributes.
 */
package unnamed;

import android.view.Window;

public class WindowHelper extends WindowCallbackBase {
    @Override
    public void apply(Window window) {
        DisplayCutoutHelper.setCutoutModeNever(window.getAttributes());
    }
}

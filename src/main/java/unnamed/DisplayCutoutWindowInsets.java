/*
 * Wraps platform window insets that can carry a display cutout. Consuming removes the cutout and
 * wraps the new platform insets. getDisplayCutout wraps the platform cutout when one is present.
 * Equality compares the wrapped insets, the stable insets and the cutout data, while the hash uses
 * only the wrapped insets.
 */
package unnamed;

import android.view.DisplayCutout;
import android.view.WindowInsets;

import java.util.Objects;

public class DisplayCutoutWindowInsets extends WindowInsetsImpl {
    @Override
    public WindowInsetsHolder consumeSystemWindowInsets() {
        // Only the display cutout is removed here, giving a new platform insets object; wrap
        // receives null as its first argument.
        return WindowInsetsHolder.wrap(null, insets.consumeDisplayCutout());
    }

    @Override
    public u16 getDisplayCutout() {
        DisplayCutout displayCutout = insets.getDisplayCutout();
        // Null means the window has no cutout, so callers must handle a null result.
        if (displayCutout == null) {
            return null;
        }
        return new u16(displayCutout);
    }

    public DisplayCutoutWindowInsets(WindowInsetsHolder windowInsetsHolder, WindowInsets windowInsets) {
        super(windowInsetsHolder, windowInsets);
    }

    public DisplayCutoutWindowInsets(WindowInsetsHolder windowInsetsHolder, DisplayCutoutWindowInsets displayCutoutWindowInsets) {
        super(windowInsetsHolder, displayCutoutWindowInsets);
    }

    @Override
    public int hashCode() {
        // Objects that are equal have equal wrapped insets, so hashing only those keeps the hash
        // consistent with equals.
        return this.insets.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DisplayCutoutWindowInsets)) {
            return false;
        }
        DisplayCutoutWindowInsets displayCutoutWindowInsets = (DisplayCutoutWindowInsets) obj;
        // All three parts must match, and the cutout data is compared through
        // WindowInsetsBase.isEqualCutout rather than equals.
        if (!Objects.equals(this.insets, displayCutoutWindowInsets.insets) || !Objects.equals(this.stableInsets, displayCutoutWindowInsets.stableInsets) || !WindowInsetsBase.isEqualCutout(this.cutoutData, displayCutoutWindowInsets.cutoutData)) {
            return false;
        }
        return true;
    }
}

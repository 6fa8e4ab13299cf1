/*
 * Static setters for a window's display-cutout layout mode and for a bottom app bar's outline
 * shadow colors.
 */
package unnamed;

import android.view.WindowManager;

import com.google.android.material.bottomappbar.BottomAppBar;

public abstract class DisplayCutoutHelper {
    public static void setCutoutModeAlways(WindowManager.LayoutParams layoutParams) {
        // 3 and 2 are the platform's always and never cutout modes, which decide whether content
        // is laid out into the cutout area.
        layoutParams.layoutInDisplayCutoutMode = 3;
    }

    public static void setCutoutModeNever(WindowManager.LayoutParams layoutParams) {
        layoutParams.layoutInDisplayCutoutMode = 2;
    }

    public static void clearAmbientShadow(BottomAppBar bottomAppBar) {
        // Color 0 is fully transparent, so this shadow gets no visible tint.
        bottomAppBar.setOutlineAmbientShadowColor(0);
    }

    public static void clearSpotShadow(BottomAppBar bottomAppBar) {
        bottomAppBar.setOutlineSpotShadowColor(0);
    }
}

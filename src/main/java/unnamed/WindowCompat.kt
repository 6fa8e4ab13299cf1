package unnamed

import android.os.Build
import android.view.Window

/*
 * Library twin, kept out of the build: androidx core's WindowCompat.setDecorFitsSystemWindows
 * (API 35 / API 30 impls, else the three layout flags 0x700), moved word for word out of InteropUtils.kt; no app
 * code calls it (the app uses androidx.core.view.WindowCompat).
 */

fun setDarkStatusBarIcons(window: Window, enabled: Boolean) {
    // Checks run from the highest API level down, because API 35 also satisfies the 30 check.
    if (Build.VERSION.SDK_INT >= 35) {
        WindowFlagsCompat.applyOnApi35(window, enabled)
    } else if (Build.VERSION.SDK_INT >= 30) {
        WindowFlagsCompat.applyOnApi30(window, enabled)
    } else {
        val decorView = window.decorView
        val systemUiVisibility = decorView.systemUiVisibility
        // 0x700: layout stable, layout hide navigation and layout fullscreen flags
        if (enabled) {
            // Enabling clears the three flags and disabling sets them. All other visibility bits
            // are kept.
            decorView.systemUiVisibility = systemUiVisibility and 0x700.inv()
        } else {
            decorView.systemUiVisibility = systemUiVisibility or 0x700
        }
    }
}

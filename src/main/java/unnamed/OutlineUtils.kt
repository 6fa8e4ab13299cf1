package unnamed

import android.graphics.Outline
import android.graphics.Path
import android.os.Build

/*
 * Library twin, left out of the build: Compose ui-graphics
 * androidx.compose.ui.graphics.layer.OutlineUtils / OutlineVerificationHelper (setting a Path on an
 * android.graphics.Outline per API level), moved word for word out of AppUtils.kt; no app code calls it.
 */

fun Outline.setOutlinePath(outlinePath: Path) {
    // From API 30 any path is accepted. API 29 tries a convex path and drops a rejected one. Below
    // that, non-convex paths are skipped and the outline stays unchanged.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        OutlineApi30.setPath(this, outlinePath)
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        try {
            OutlineCompat.setConvexPath(this, outlinePath)
        } catch (e: IllegalArgumentException) {
            // Paths that cannot be set are ignored.
        }
    } else {
        if (outlinePath.isConvex)
            OutlineCompat.setConvexPath(this, outlinePath)
    }
}

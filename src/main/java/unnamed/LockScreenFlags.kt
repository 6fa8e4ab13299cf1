package unnamed

import android.os.Build
import android.view.WindowManager
import androidx.fragment.app.Fragment

/** Lets the fragment's activity show over the lock screen (the audio player, while it is resumed). */
fun Fragment.enableLockScreenFlags() {
    val activity = requireActivity()
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
        activity.setShowWhenLocked(true)
    } else {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
    }
}

/** Undoes [enableLockScreenFlags]: the activity is hidden by the lock screen again. */
fun Fragment.disableLockScreenFlags() {
    val activity = requireActivity()
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
        activity.setShowWhenLocked(false)
    } else {
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
    }
}

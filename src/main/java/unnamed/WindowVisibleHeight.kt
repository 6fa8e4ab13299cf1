@file:JvmName("WindowVisibleHeight")

package unnamed

import android.app.Activity
import android.graphics.Rect

/**
 * Height in pixels of the part of [activity]'s window that is visible on screen (the window's
 * visible display frame: without the status bar, navigation bar or an open keyboard).
 */
fun getWindowVisibleHeight(activity: Activity): Int {
    val frame = Rect()
    activity.window.decorView.getWindowVisibleDisplayFrame(frame)
    return frame.height()
}

package unnamed

import android.content.Context
import android.view.View
import android.view.accessibility.AccessibilityManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Announces the download progress of the global status bar for accessibility services. It keeps
 * the last announced queue status and when it was announced, so GlobalStatusBarManager can tell a
 * new queue from progress on the same one and throttle the announcements. The activity cancels
 * [scope] when it is destroyed.
 */
class PercentageController(@JvmField val view: View) {
    @JvmField
    val scope: CoroutineScope = MainScope()

    @JvmField
    var lastStatus: QueueStatus? = null

    @JvmField
    var lastMessageTime: Long = 0L

    /** Nothing is announced while no accessibility service is on. */
    val suppressed: Boolean
        get() {
            val accessibility = view.context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?
            return accessibility == null || !accessibility.isEnabled
        }

    fun announce(status: QueueStatus, text: String) {
        lastStatus = status
        lastMessageTime = System.currentTimeMillis()
        scope.launch { view.announceForAccessibility(text) }
    }
}

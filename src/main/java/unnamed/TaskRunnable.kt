package unnamed

import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import com.fullstory.FS

/**
 * One Runnable serves three jobs. The constructor used sets type, and type decides how target,
 * secondary and callback are cast in run.
 */
class TaskRunnable : Runnable {
    val type: Int
    val target: Any
    val secondary: Any
    val flag: Boolean
    val callback: Any

    // Type 0: Fragment
    constructor(target: Fragment, secondary: Function0<*>, flag: Boolean, callback: Function0<*>) {
        type = 0
        this.target = target
        this.secondary = secondary
        this.flag = flag
        this.callback = callback
    }

    // Type 1: Media session
    constructor(target: PlaybackSession, flag: Boolean, secondary: ControllerHandle, callback: Runnable) {
        type = 1
        this.target = target
        this.flag = flag
        this.secondary = secondary
        this.callback = callback
    }

    // Type 2: Crashlytics disk worker
    constructor(target: SubscriptionBinding, secondary: EventRecord, callback: EventMetadata, flag: Boolean) {
        type = 2
        this.target = target
        this.secondary = secondary
        this.callback = callback
        this.flag = flag
    }

    override fun run() {
        when (type) {
            0 -> {
                val fragment = target as Fragment
                val onFragmentPresentCallback = secondary as Function0<*>
                val onFragmentNotPresentCallback = callback as Function0<*>

                if (fragment.isAdded) {
                    // The last fragment in the parent manager's list is taken as the top one, and
                    // the entry before it, if any, as the one beneath.
                    val currentTopFragment = fragment.parentFragmentManager.fragments[fragment.parentFragmentManager.fragments.size - 1]
                    val parentFragment = if (fragment.parentFragmentManager.fragments.size >= 2) {
                        fragment.parentFragmentManager.fragments[fragment.parentFragmentManager.fragments.size - 2]
                    } else {
                        null
                    }

                    // The fragment counts as present only when its view is the top view, it is
                    // visible and it has been laid out. The present callback then runs and the
                    // other callback is skipped.
                    if ((currentTopFragment.view == fragment.view && fragment.isVisible && ViewUtils2.isLaidOut(fragment.view!!))) {
                        onFragmentPresentCallback.invoke()
                        return
                    }

                    // The not-present callback fires only when flag is set and the fragment's view
                    // matches the one directly under the top.
                    if (parentFragment?.view == fragment.view && flag) {
                        onFragmentNotPresentCallback.invoke()
                    }
                }
            }

            1 -> {
                val session = target as PlaybackSession
                val controllerInfo = secondary as ControllerHandle
                val closeCallback = callback as Runnable

                // The dismiss command reaches the controller before the close callback runs and
                // before the controller is removed from the session's controller list.
                if (flag) {
                    session.sendCommand(
                        controllerInfo,
                        CustomSessionCommand(Bundle.EMPTY, "androidx.media3.session.NOTIFICATION_DISMISSED_EVENT_KEY"))
                }
                closeCallback.run()
                session.sessionStub.controllers.remove(controllerInfo)
            }

            else -> {
                val owner = target as SubscriptionBinding
                val event = secondary as EventRecord
                val timestampInfo = callback as EventMetadata

                if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                    FS.log_d("FirebaseCrashlytics", "disk worker: log non-fatal event to persistence", null)
                }

                // The event is persisted under the session id from the metadata, and flag is
                // passed through unchanged.
                val writer = owner.writer as EventWriter
                writer.persistEvent(event, timestampInfo.sessionId, flag)
            }
        }
    }
}

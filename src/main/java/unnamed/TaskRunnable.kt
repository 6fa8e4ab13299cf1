package unnamed

import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import com.fullstory.FS

/**
 * One Runnable serves three jobs. The constructor used sets type, and type decides how target,
 * secondary and callback are cast in run.
 * Types 1 (Media3 session) and 2 (Crashlytics disk worker) copy library internals that no code
 * creates; they were moved word for word to the library twin unnamed/TaskRunnableLibraryCases.kt.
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

        }
    }
}

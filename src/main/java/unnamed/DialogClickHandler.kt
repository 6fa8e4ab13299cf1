/*
 * Dialog click listener that picks one of four actions by the integer kind and casts target to the
 * type that action needs. Kind 0 runs an update check without a prompt from an article reader's
 * activity. Kind 1 resets a follow icon's spring and applies a follow state. Kind 2 turns off
 * jump-back-in reminders in shared preferences. Every other kind opens the support request list.
 * The which argument, the button index, is never read.
 */
package unnamed

import android.content.DialogInterface
import android.content.SharedPreferences

import androidx.fragment.app.FragmentActivity

import com.solvirel.app.account.SolvvyWebActivity
import com.solvirel.app.articles.ArticleReaderFragment
import com.solvirel.app.discover_modules.jump_back_in.JumpBackInRemindersDialogFragment
import com.solvirel.app.reader0.R
import com.solvirel.app.ui.FollowIcon
import com.solvirel.app.ui.ToastUtils

import zendesk.support.request.RequestActivity
import zendesk.support.requestlist.RequestListActivity

public final class DialogClickHandler(@JvmField val kind: Int, @JvmField val target: Any?) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // The cast to the target's type happens only at click time, so a target that does not
        // match its kind throws ClassCastException then, not when the handler is built.
        when (kind) {
            0 -> {
                val activity: FragmentActivity = (target as ArticleReaderFragment).requireActivity()
                CheckForUpdatesTask(activity, UpdateCheckMode.UPDATE_WITHOUT_PROMPT).execute()
            }
            // The target must be a CapturedArgs whose receiver is a FollowIcon and whose value is
            // a FollowTarget.
            1 -> {
                val args = target as CapturedArgs
                val followIcon = args.receiver as FollowIcon
                val followTarget = args.value as FollowTarget
                followIcon.spring.setEndValue(0.0)
                followIcon.applyFollowState(followTarget)
            }
            2 -> {
                val fragment = target as JumpBackInRemindersDialogFragment
                EventTracker.trackEvent("JUMP_BACK_IN_DISABLED_REMINDERS")
                val prefs = (fragment.jumpBackInPrefs as SharedJumpBackInPrefs).sharedPreferences as SharedPreferences
                val editor = prefs.edit()
                editor.putBoolean("show_reminders", false)
                // apply commits the change to memory at once and writes to disk asynchronously, so
                // the toast can show before the write finishes.
                editor.apply()
                ToastUtils.show(R.string.jump_back_in_toast_reminders_off, 1)
            }
            else -> {
                val activity = target as SolvvyWebActivity
                val config = RequestActivity.builder().withCustomFields(SupportTicketFields.customFields).config()
                RequestListActivity.builder().show(activity, config)
            }
        }
    }
}

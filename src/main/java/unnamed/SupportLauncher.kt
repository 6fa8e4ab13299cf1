package unnamed

import android.app.Activity
import android.content.Intent
import com.solvirel.app.account.HelpCenterActivity

/**
 * Opens the help center straight on "contact us" (HelpCenterFragment's ARG_CONTACT_US), for a
 * result under request code 9 like the app's other help-center starts.
 */
object SupportLauncher {
    @JvmStatic
    fun openContactUs(activity: Activity) {
        val intent = Intent(activity, HelpCenterActivity::class.java)
        intent.putExtra("ARG_CONTACT_US", true)
        activity.startActivityForResult(intent, 9)
    }

    /**
     * Opens the help center, whose first row is the knowledge base; with [contactUs] it goes
     * straight on to "contact us", as [openContactUs] does.
     */
    @JvmStatic
    fun openKnowledgeBase(activity: Activity, contactUs: Boolean) {
        val intent = Intent(activity, HelpCenterActivity::class.java)
        intent.putExtra("ARG_CONTACT_US", contactUs)
        activity.startActivityForResult(intent, 9)
    }
}

package unnamed

import android.app.Activity
import zendesk.support.request.RequestActivity
import zendesk.support.requestlist.RequestListActivity

/**
 * "Contact us" of the help center (HelpCenterFragment): the user's support requests, from which a
 * new one is written, as the support screen's contact button opens them (ClickActionListener2 kind
 * 15). A request needs the user's email: HelpCenterFragment asks for one first when the session has
 * none.
 */
object ContactSupport {

    /** Opens the support requests over [activity]; a detached fragment (null activity) opens nothing. */
    @JvmStatic
    fun open(activity: Activity?) {
        if (activity == null) return
        RequestListActivity.builder().show(activity, RequestActivity.builder().config())
    }

    /**
     * The email prompt was cancelled: support still opens when the session already has a valid
     * email ([emailAvailable]); without one no request can be written, so nothing opens.
     */
    @JvmStatic
    fun onEmailDialogCancelled(activity: Activity?, emailAvailable: Boolean) {
        if (emailAvailable) {
            open(activity)
        }
    }
}

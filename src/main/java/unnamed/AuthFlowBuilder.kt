package unnamed

import android.app.Activity
import android.content.Intent
import com.solvirel.api.models.Document
import com.solvirel.app.account.AccountFlowActivity

/**
 * Starts the account flow (sign up, log in, subscribe) from a screen. The settings travel as the
 * intent extras AccountFlowActivity reads; enums go as ordinals, and an unset value leaves the
 * extra out so the activity uses its default.
 */
class AuthFlowBuilder(val activity: Activity, val source: AppScreen) {

    /** The page the flow opens on; without one the activity picks it from the login state. */
    var initialPage: AccountFlowPage? = null

    /** What the user was doing; it selects the flow's wording. */
    var action: AccountFlowAction? = null

    /** The action that was refused for lack of access; the same extra as [action]. */
    var accessAction: AccountFlowAction?
        get() = action
        set(value) {
            action = value
        }

    /** The document the flow was started for, or -1 for none. */
    var documentId: Int = -1

    /** The user the flow's blocking step is about (the destination's user id), or -1 for none. */
    @JvmField
    var userIdToBlock: Int = -1

    /** A login flow offers no subscription on its landing page. */
    var isLoginFlow: Boolean = false

    /** FALSE when the flow must not be skipped (the logged-out alert's log-in); the account flow offers no skip. */
    @JvmField
    var allowSkip: Boolean? = null

    /** False shows the flow only to a user who is not logged in yet. */
    var forceShow: Boolean = true

    /** Supplies the document the flow was started from, if any. */
    var metadataProvider: (() -> Document?)? = null

    fun buildIntent(): Intent {
        val intent = Intent(activity, AccountFlowActivity::class.java)
        intent.putExtra("flow_source", source.ordinal)
        initialPage?.let { intent.putExtra("landing_page", it.ordinal) }
        action?.let { intent.putExtra("flow_action", it.ordinal) }
        if (isLoginFlow) {
            intent.putExtra("offer_subscription", false)
        }
        val document = metadataProvider?.invoke()
        if (document != null) {
            intent.putExtra("referring_document", document)
            if (documentId == -1) {
                documentId = document.serverId
            }
        }
        if (documentId != -1) {
            intent.putExtra("doc_id", documentId)
        }
        if (userIdToBlock != -1) {
            intent.putExtra("user_id_to_block", userIdToBlock)
        }
        return intent
    }

    /** Starts the flow for a result delivered to the activity's onActivityResult. */
    fun launch(requestCode: Int) {
        activity.startActivityForResult(buildIntent(), requestCode)
    }

    fun show() {
        if (!forceShow && UserManager2.instance.isLoggedIn()) {
            return
        }
        activity.startActivity(buildIntent())
    }
}

package unnamed

import androidx.lifecycle.viewModelScope
import android.content.SharedPreferences
import android.view.View


import com.solvirel.api.models.Document


/**
 * One listener serves several click sites, chosen by kind. target and payload are cast to the
 * types that kind expects, so a mismatched pair throws ClassCastException on click.
 */
class DispatchingClickListener(
    val target: Any,
    val position: Int,
    val payload: Any,
    val kind: Int
) : View.OnClickListener {

    /**
     * Same fields as the primary constructor, with payload and position given in the other order.
     */
    constructor(target: Any, payload: Any, position: Int, kind: Int)
            : this(target, position, payload, kind)

    override fun onClick(view: View) {
        when (kind) {
            1 -> {
                val listener = target as DocumentListPresenter
                val doc = payload as Document
                listener.onDocumentClicked(doc.serverId, position)
                val scope = listener.viewModel
                if (scope != null) {
                    val docId = doc.serverId
                    val uuid = (listener.pageContext.screen.tracker as PageViewSession).getPageViewUUID().toString()
                    val analyticsId = doc.analyticsId
                    // Logging is launched only when an analytics id is present.
                    if (uuid != null && analyticsId != null) {
                        CoroutineLauncher.launch(scope.viewModelScope, null, null,
                            MultiCaseSuspendLambda(scope, docId, uuid, analyticsId, null, 6), 3)
                    }
                }
            }
            2 -> {
                val item = target as ClickableItem
                val adapter = payload as ItemAdapter
                // The item's own listener runs before the position callback.
                item.onClickListener?.onClick(view)
                (adapter.positionCallback as ComposeLambda?)?.onPositionClicked(position)
            }
            4 -> {
                val bannerHolder = target as EmailReminderBannerHolder
                val editor = payload as SharedPreferences.Editor
                bannerHolder.rowCallback.notifyRowClosed(position)
                // Both flags are set in one edit, and apply() writes them asynchronously.
                editor.putBoolean("email_reminder_user_closed", true)
                    .putBoolean("email_reminder_banner_disabled", true)
                    .apply()
                AnalyticsTracker.trackEvent("EMAIL_REMINDER_BANNER_CLOSED")
            }
            // The kinds no file builds are kept in DispatchingClickListenerUnbuiltCases (decision 35);
            // any other kind reports unreachable code.
            else -> ErrorReporter.unreachable()
        }
    }
}

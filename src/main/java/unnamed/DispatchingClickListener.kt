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
                // Built by DocumentCarouselAdapter for a hidden item's undo button.
                val listener = target as DocumentCarouselAdapter
                val doc = payload as Document
                listener.restoreItem(doc.serverId, position)
                val scope = listener.viewModel
                if (scope != null) {
                    val docId = doc.serverId
                    val uuid = listener.analytics.info.pageViewProvider.getPageViewUUID().toString()
                    val analyticsId = doc.analyticsId
                    // Logging is launched only when an analytics id is present.
                    if (uuid != null && analyticsId != null) {
                        CoroutineLauncher.launch(scope.viewModelScope, null, null,
                            MultiCaseSuspendLambda(scope, docId, uuid, analyticsId, null, 6), 3)
                    }
                }
            }
            2 -> {
                // Built by FollowListAdapter for a category button.
                val item = target as CategoryItem
                val adapter = payload as FollowListAdapter
                // The item's own listener runs before the position callback.
                item.onClickListener?.onClick(view)
                // A category carousel's adapter holds its position listener (CategoriesCarouselView.onItemClickListener) in fragment.
                (adapter.fragment as IndexListener?)?.onIndexChanged(position)
            }
            4 -> {
                // Built by DocumentModuleHandler for the email reminder banner's close button.
                val bannerHolder = target as DocumentModuleHandler
                val editor = payload as SharedPreferences.Editor
                bannerHolder.callback.notifyRowClosed(position)
                // Both flags are set in one edit, and apply() writes them asynchronously.
                editor.putBoolean("email_reminder_user_closed", true)
                    .putBoolean("email_reminder_banner_disabled", true)
                    .apply()
                AnalyticsEventHub.logEvent("EMAIL_REMINDER_BANNER_CLOSED")
            }
            // The kinds no file builds are kept in DispatchingClickListenerUnbuiltCases;
            // any other kind reports unreachable code.
            else -> ErrorReporter.unreachable()
        }
    }
}

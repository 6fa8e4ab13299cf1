package unnamed

import android.app.Activity
import android.view.View
import com.solvirel.api.models.legacy.UserLegacy

/**
 * The book page details' publisher row tap (BookDetailsViewHolder, [kind] 9): a publication opens
 * its publication page, any other publisher its profile, as a saved article's publisher icon does.
 */
class PublisherClickListener(val kind: Int, val details: BookDetailsViewHolder, val publisher: UserLegacy) : View.OnClickListener {
    override fun onClick(v: View) {
        val activity = details.listener.fragment.activity as Activity? ?: return
        if (publisher.isPrimaryContributionTypePublication) {
            PublicationNavigator.openPublication(activity, publisher.serverId)
        } else {
            TextFieldUtils.launchUserProfile(activity, publisher)
        }
    }
}

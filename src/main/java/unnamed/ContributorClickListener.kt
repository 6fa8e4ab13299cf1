package unnamed

import android.view.View
import com.solvirel.api.models.legacy.UserLegacy

/**
 * A tap on a contributor's name in the book page byline: opens that user's profile while the
 * page is attached to an activity. kind tells the bylines apart (1 authors, 0 narrators).
 */
class ContributorClickListener(
    val holder: BookPageViewHolder,
    val user: UserLegacy,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = holder.fragment.activity ?: return
        TextFieldUtils.launchUserProfile(activity, user)
    }
}

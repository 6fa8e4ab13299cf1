package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.solvirel.app.reader0.R
import com.solvirel.app.ui.RoundedImageView
import component.Button

/**
 * The rows of the Account tab's settings list (SettingsAdapter's view types 100 to 108) that no
 * other file held: each holder keeps the views its bind branch reads, taken from the binding
 * SettingsAdapter.onCreateViewHolder builds for it.
 */

/** The views of a small settings row: its root and three children, in the order the adapter finds them. */
class SettingsRowBinding(
    @JvmField val rootView: View,
    @JvmField val primary: Any?,
    @JvmField val secondary: Any?,
    @JvmField val tertiary: Any?,
    @JvmField val kind: Int,
) : ViewBinding {
    override fun getRoot(): View = rootView
}

/** The profile picture block of the greeting row (profileContainer): the framed avatar and the picture. */
class SettingsProfileBinding(
    @JvmField val rootView: View,
    @JvmField val avatar: ImageView,
    @JvmField val profileImage: RoundedImageView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): SettingsProfileBinding = SettingsProfileBinding(
            view,
            view.findViewById(R.id.profileAvatar),
            view.findViewById(R.id.profileImage),
        )
    }
}

/** View type 100, the greeting: the profile picture (avatar frame and picture) and the user's name. */
class ProfileViewHolder(binding: SettingsRowBinding) : RecyclerView.ViewHolder(binding.rootView) {
    @JvmField val mAvatar: ImageView = (binding.primary as SettingsProfileBinding).avatar
    @JvmField val mProfileImage: RoundedImageView = (binding.primary as SettingsProfileBinding).profileImage
    @JvmField val mNameText: TextView = binding.secondary as TextView
}

/** View type 103, the signed-out row: its log-in and sign-up buttons. */
class AccountFlowViewHolder(binding: SettingsRowBinding) : RecyclerView.ViewHolder(binding.rootView) {
    @JvmField val loginButton: Button = binding.secondary as Button
    @JvmField val signUpButton: Button = binding.tertiary as Button
}

/**
 * View type 105, the active subscription a user can manage: the plan's title and description, the
 * unlocks group, the learn-more label and the unlocks button. The binding is the adapter's kind-7
 * SubscriptionBinding, whose views stand in its slots in the adapter's order (creditsLayout,
 * description, divider, title, unlockRenewalDate, unlocksAvailable).
 */
class ActiveSubscriptionViewHolder(binding: SubscriptionBinding) : RecyclerView.ViewHolder(binding.root) {
    @JvmField val title: component.TextView = binding.thumbnail as component.TextView
    @JvmField val subtitle: component.TextView = binding.caret as component.TextView
    @JvmField val contentGroup: Group = binding.bottomDivider as Group
    @JvmField val endLabel: TextView = binding.title as TextView
    @JvmField val cta: Button = binding.topDivider as Button
}

/**
 * View type 106, no active subscription: the "view all plans" button (third of the adapter's views, which
 * SurveyRuntime's (group, view, label) constructor keeps in secondary; the divider is in tertiary).
 */
class NoSubscriptionViewHolder(binding: SurveyRuntime) : RecyclerView.ViewHolder(binding.primary as View) {
    @JvmField val viewAllPlansButton: Button = binding.secondary as Button
}

/** View type 107, the credits row (manual_transition_module): its learn-more button. */
class CreditsViewHolder(binding: TypedHolder) : RecyclerView.ViewHolder(binding.primary as View) {
    @JvmField val creditsView: View = binding.secondary as View
}

/** View type 108, the seamless-sync toggle, drawn by Compose. */
class ComposeViewHolder(@JvmField val composeView: ComposeView) : RecyclerView.ViewHolder(composeView)

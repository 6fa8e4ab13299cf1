package unnamed

import androidx.annotation.DrawableRes

/**
 * The state of one quick-view call-to-action button (QuickViewViewModel's two CTA states, bound by
 * QuickViewFragment.bindCtaButton and sent back through handleAction on a tap): its label, the
 * label shown on tablets when the action has no icon, and its icon (-1: no icon).
 */
data class ActionState(
    val text: String,
    val tabletText: String,
    @DrawableRes val iconRes: Int,
)

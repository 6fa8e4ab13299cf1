package unnamed

import java.io.Serializable

/**
 * A clickable link of the manage-subscription screen: the [text] that is linked in the screen's
 * texts and what tapping it does (ManageSubscriptionLinkSpan runs [clickAction]). It travels in the
 * screen's serialized view state, so it is Serializable.
 */
data class LinkSpec(
    @JvmField val text: String,
    @JvmField val clickAction: () -> Unit,
) : Serializable

/*
 * Serializable state for the subscription management screen: trial flag, texts, clickable links
 * and graphic visibility.
 */
package unnamed

import java.io.Serializable

data class ManageSubscriptionViewState(
    val isTrialer: Boolean,
    val title: String,
    val subtitle: String,
    val additionalText: String,
    val clickableLinks: ArrayList<*>,
    val showGraphic: Boolean
) : Serializable

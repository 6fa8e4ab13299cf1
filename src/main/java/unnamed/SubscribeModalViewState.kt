/*
 * Bundles five strings, two SpannableStrings, seven show flags and an isUgcOnly flag into one
 * immutable value. As a data class, it gets equals, hashCode, copy and componentN functions over
 * all fifteen properties.
 */
package unnamed

import android.text.SpannableString

data class SubscribeModalViewState(
    val titleText: String,
    val subtitleText: String,
    val shouldShowTitle: Boolean,
    val shouldShowUnderlinedTextViewTitle: Boolean,
    val shouldShowHighlightedTitle: Boolean,
    val shouldShowDivider: Boolean,
    val shouldShowEmailIcon: Boolean,
    val shouldShowReminderPropText: Boolean,
    val shouldShowMembershipDetails: Boolean,
    val buttonCtaText: String,
    val membershipDetailsText: String,
    val footerSpannable: SpannableString,
    val highlightedTitleSpannable: SpannableString,
    val productHandle: String,
    val isUgcOnly: Boolean
)

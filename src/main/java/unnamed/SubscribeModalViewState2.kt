/*
 * Carries the texts and show/hide flags for a subscribe modal's title, divider, email icon,
 * membership details and footer, together with the product handle and a UGC-only flag.
 */
package unnamed

/**
 * The generated equals and copy cover every field, so changing a single flag gives a state that is
 * not equal to the old one.
 */
data class SubscribeModalViewState2(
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
    val termsAndConditionsText: String,
    val privacyStatementText: String,
    val footerDetailsText: String,
    val highlightedText: String,
    val highlightedTitleText: String,
    val productHandle: String,
    val isUgcOnly: Boolean,
)

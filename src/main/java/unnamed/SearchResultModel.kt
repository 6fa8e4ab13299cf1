/*
 * Holds an end-of-preview module's content: thumbnail, tier label, texts, and the call-to-action
 * button's action and enabled flags.
 */
package unnamed

data class EndOfPreviewModuleModel(
    val thumbnailModel: ThumbnailModel?,
    val catalogLabel: MembershipTier?,
    val titleText: String,
    val subtitleText: CharSequence?,
    val ctaButtonText: String,
    val ctaButtonAction: CtaButtonAction,
    val ctaButtonEnabled: Boolean,
    val ctaSubtitle: CharSequence?,
    val ctaSubtitleClickEnabled: Boolean,
    val unlockRequiredLabel: CharSequence?,
)

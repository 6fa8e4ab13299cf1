/*
 * Holds a header's title, subtitle and image flag with analytics fields, and reports the
 * variant-subsection header layout.
 */
package unnamed

data class VariantSubsection(
    val title: String,
    val subtitle: String,
    val shouldShowImage: Boolean,
    override val analyticsModuleType: String,
    override val analyticsId: String?
) : InterestSectionHeader() {
    override val type = CardLayoutType.INTEREST_SECTION_HEADER_VARIANT_SUBSECTION
}

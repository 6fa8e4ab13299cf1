package unnamed

/**
 * The analytics fields are private and reachable only through the overrides below.
 */
data class VariantSection(
  val title: String,
  private val analyticsModuleType: String,
  private val analyticsId: String?
) : InterestSectionHeader() {
  override val type: CardLayoutType = CardLayoutType.INTEREST_SECTION_HEADER_VARIANT_SECTION

  override fun getAnalyticsId(): String? {
    return analyticsId
  }

  override fun getAnalyticsModuleType(): String {
    return analyticsModuleType
  }
}

package unnamed

/**
 * The analytics fields override those of InterestSectionHeader.
 */
data class VariantSection2(
  val title: String,
  override val analyticsModuleType: String,
  override val analyticsId: String?
) : InterestSectionHeader() {
  override val type: CardLayoutType = CardLayoutType.INTEREST_SECTION_HEADER_VARIANT_SECTION

}

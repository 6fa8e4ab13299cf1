/*
 * Section-header module entity carrying a title and analytics module type.
 */
package unnamed

data class VariantSection(val title: String, val analyticsModuleType: String, override val analyticsId: String?) : ModuleEntity {
    override val type = CardLayoutType.SECTION_HEADER_VARIANT_SECTION
}

package unnamed

import unnamed.CarouselData.HomeModuleType

/**
 * Client-side promo rows of the mixed home tab. Each constant's name is its SharedPreferences key
 * in PromoStore, holding how often the row was shown (ModuleListAdapter raises it once per showing);
 * [moduleType] is the header row the promo adds; [version] is the number of showings the row
 * lasts (HomeScreenController adds it while the stored count is below it). No file gives that
 * number: three showings is chosen here.
 */
enum class ContentTypeDescriptionPromo(@JvmField val moduleType: HomeModuleType, @JvmField val version: Int) {
    DOCUMENT_CONTENT_TYPE_DESCRIPTION(HomeModuleType.client_document_promo_content_type_description, 3),
}

package unnamed

import com.solvirel.api.models.Document

/**
 * Mappings from API documents for the document tiles' headers (saved items, carousels).
 */
object SearchMappers {

    /**
     * The brand [document] is crosslinked from, as seen from the app's [brand]: the other brand
     * when the document lists its supported brands and the app's brand is not among them, else
     * null (a document without a brand list belongs to every brand).
     */
    @JvmStatic
    fun toSearchContentV2(document: Document, brand: BrandIdentity): BrandIdentity? {
        val brands = document.supportedBrands
        if (brands == null || brands.isEmpty() || brands.contains(brand.id)) return null
        return BrandIdentity.entries.firstOrNull { it != brand && brands.contains(it.id) }
            ?: BrandIdentity.entries.first { it != brand }
    }
}

package unnamed

/**
 * The catalog label of a document's catalog tier (Document.catalogTier), for the document tiles'
 * headers: the label whose name is the tier's, ignoring case; null for no tier or a tier that has
 * no label.
 */
object AccountStateFactory {

    @JvmStatic
    fun fromCatalogTier(catalogTier: String?): CatalogLabel2? {
        if (catalogTier.isNullOrBlank()) return null
        return CatalogLabel2.entries.firstOrNull { it.name.equals(catalogTier, ignoreCase = true) }
    }
}

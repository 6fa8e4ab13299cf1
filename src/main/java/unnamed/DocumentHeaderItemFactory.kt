package unnamed

/**
 * Picks the badge a document tile's header (DocumentHeader.bindItem) shows, first match wins:
 * the crosslink label for a document from the other brand, then the catalog label of a document
 * that isn't unlocked, then the format text (such as "Book series") of a canonical (series)
 * document. Null shows no header.
 */
object DocumentHeaderItemFactory {

    @JvmStatic
    fun create(
        crosslinkFrom: BrandIdentity?,
        catalog: CatalogLabel2?,
        isUnlocked: Boolean,
        isCanonical: Boolean,
        formatText: String?,
    ): DocumentBadge? = when {
        crosslinkFrom != null -> CrosslinkBadge(
            if (crosslinkFrom == BrandIdentity.PREMIUM) CrosslinkOrigin.FROM_EVERAND else CrosslinkOrigin.FROM_SOLVIREL
        )
        catalog != null && !isUnlocked -> CatalogLabelBadge(catalog)
        isCanonical && !formatText.isNullOrBlank() -> TextBadge(formatText)
        else -> null
    }
}

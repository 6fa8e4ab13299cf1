package unnamed

/**
 * Helpers the document tiles share. A catalog label shows the document's catalog tier
 * (AccountStateFactory.fromCatalogTier) for a document that isn't unlocked, as the tiles' headers
 * do (DocumentHeaderItemFactory); an unlocked document, or a tier with no label, gets none.
 */
object AnnotationQueryHelper {

    @JvmStatic
    fun resolveCatalogLabel(catalogTier: String?, isUnlocked: Boolean, isCanonical: Boolean): CatalogLabelInfo? {
        if (isUnlocked) return null
        val label = AccountStateFactory.fromCatalogTier(catalogTier) ?: return null
        return CatalogLabelInfo(label, isCanonical)
    }

    /** Sets the text; a null or empty text hides the view (GONE). */
    @JvmStatic
    fun bindText(view: android.widget.TextView, text: String?) {
        view.text = text
        view.visibility = if (text.isNullOrEmpty()) android.view.View.GONE else android.view.View.VISIBLE
    }

}

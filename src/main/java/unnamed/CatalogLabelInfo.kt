package unnamed

/** The catalog label a document tile shows ([labelStyle]), and whether the document is a canonical (series) one. */
data class CatalogLabelInfo(val labelStyle: CatalogLabel2, val isCanonical: Boolean)

package unnamed

/**
 * A badge shown at the top of a document tile (DocumentHeader): a catalog label, a plain text, or
 * the "from the other app" crosslink label.
 */
sealed class DocumentBadge

/** The catalog label of the given catalog. */
data class CatalogLabelBadge(val catalog: CatalogLabel2?) : DocumentBadge()

/** A plain text label. */
data class TextBadge(val text: String) : DocumentBadge()

/** The crosslink label: text, style, icon and app name come from [params]. */
data class CrosslinkBadge(val params: CrosslinkOrigin) : DocumentBadge()

/*
 * Article wraps an optional document; its hash is the document's content hash, or 0 without one.
 */
package unnamed

data class Article(override val doc: Document3?) : EpubSourceBase() {

    override fun hashCode(): Int = doc?.contentHash() ?: 0
}

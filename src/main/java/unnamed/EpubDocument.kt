/*
 * Holds an epub's access token, document and chapters, hashes them from the document's
 * contentHash, the chapters and the token, and offers a companion copy that swaps only the
 * document.
 */
package unnamed

data class EpubDocument(val accessToken: AccessToken?, override val doc: Document3?, val chapters: List<*>) : EpubSourceBase() {

    override fun hashCode(): Int {
        val docHash = doc?.contentHash() ?: 0
        // A null doc or token adds 0 to the hash.
        return HashHelper.combine(docHash * 31, 31, chapters) + (accessToken?.hashCode() ?: 0)
    }

    override fun toString(): String = "Epub(doc=$doc, chapters=$chapters, accessToken=$accessToken)"

    companion object {
        /** Returns a copy of [source] with its document replaced by [doc]. */
        @JvmStatic
        fun withDoc(source: EpubDocument, doc: Document3?): EpubDocument =
            EpubDocument(source.accessToken, doc, source.chapters)
    }
}

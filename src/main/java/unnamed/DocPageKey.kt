/*
 * Identifies a document page; toString prints it under the name In.
 */
package unnamed

data class DocPageKey(val docId: Int, val saveLibrarySource: FeedModuleType, val pageVariant: String?) {
    override fun toString(): String =
        "In(docId=$docId, saveLibrarySource=$saveLibrarySource, pageVariant=$pageVariant)"
}

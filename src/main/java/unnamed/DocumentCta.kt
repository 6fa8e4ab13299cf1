/*
 * Value holder for a document id, page and call to action whose equals, hashCode and toString are
 * written by hand and always report a fixed share gradient.
 */
package unnamed

class DocumentCta(val docId: Int, val page: String, val cta: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DocumentCta) return false

        return docId == other.docId && page == other.page && cta == other.cta
    }

    override fun hashCode(): Int {
        var result = docId.hashCode()
        result = 31 * result + page.hashCode()
        result = 31 * result + cta.hashCode()
        // Hash of the fixed share gradient value "default".
        return 31 * result + 1544803905
    }

    override fun toString(): String {
        return "In(docId=$docId, page=$page, cta=$cta, shareGradient=default)"
    }
}

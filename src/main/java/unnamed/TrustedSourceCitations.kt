/*
 * Value holder for a citation's body, url, optional analytics id and collection id, compared and
 * hashed over all four fields.
 */
package unnamed

class TrustedSourceCitations(
    val body: String,
    val url: String,
    val analyticsId: String?,
    val collectionId: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TrustedSourceCitations) return false

        if (body != other.body) return false
        if (url != other.url) return false
        if (analyticsId != other.analyticsId) return false
        if (collectionId != other.collectionId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = body.hashCode()
        result = 31 * result + url.hashCode()
        // A null analyticsId counts as 0, and equals treats two nulls as equal, so hash and
        // equality stay consistent.
        result = 31 * result + (analyticsId?.hashCode() ?: 0)
        result = 31 * result + collectionId.hashCode()
        return result
    }

    override fun toString(): String {
        return "TrustedSourceCitations(body=$body, url=$url, analyticsId=$analyticsId, collectionId=$collectionId)"
    }
}

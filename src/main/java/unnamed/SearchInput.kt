/*
 * A search request value of query and content type, compared and hashed by both fields.
 */
package unnamed

class SearchInput(val query: String, val contentType: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchInput) return false

        if (query != other.query) return false
        if (contentType != other.contentType) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the two hashes as 31 times the query hash plus the content type hash.
        var result = query.hashCode()
        result = 31 * result + contentType.hashCode()
        return result
    }

    override fun toString(): String {
        return "In(query=$query, contentType=$contentType)"
    }
}

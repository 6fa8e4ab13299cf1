/*
 * Wraps a string-keyed map of non-null values; two instances are equal, and hash alike, exactly
 * when their maps are equal.
 */
package unnamed

class Tags(val tags: Map<String, Any>) {
    companion object {
        val EMPTY = Tags(mapOf())
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is Tags && tags == other.tags) return true
        return false
    }

    override fun hashCode(): Int {
        return tags.hashCode()
    }

    override fun toString(): String {
        return "Tags(tags=$tags)"
    }
}

/*
 * Holds one module of search results and gives it value semantics: equality and hashing cover all
 * seven fields, and toString lists them.
 */
package unnamed

class SearchModuleState(
    val type: SearchModuleType,
    val contentType: SearchContentType,
    val title: String,
    val subtitle: String?,
    val items: ArrayList<SearchItem>,
    val resultCount: Int,
    val analyticsId: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchModuleState) return false

        if (type != other.type) return false
        if (contentType != other.contentType) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        // ArrayList equality compares elements pairwise in order, so the same items in a different
        // order make two states unequal.
        if (items != other.items) return false
        if (resultCount != other.resultCount) return false
        if (analyticsId != other.analyticsId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + contentType.hashCode()
        result = 31 * result + title.hashCode()
        // A null subtitle contributes 0 to the hash, which stays consistent with equals treating
        // two null subtitles as equal.
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + items.hashCode()
        result = 31 * result + resultCount
        result = 31 * result + analyticsId.hashCode()
        return result
    }

    override fun toString(): String {
        // The printed label is "SearchModule", not the class name, so log output won't match a
        // search for SearchModuleState.
        return "SearchModule(" +
            "type=$type, " +
            "contentType=$contentType, " +
            "title=$title, " +
            "subtitle=$subtitle, " +
            "items=$items, " +
            "resultCount=$resultCount, " +
            "analyticsId=$analyticsId)"
    }
}

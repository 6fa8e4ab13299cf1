/*
 * Carries one content item's episode count, titles, thumbnail and share link, with a hash and text
 * form that take episodeCount last.
 */
package unnamed

data class ContentData(
    val episodeCount: Int?,
    val title: String,
    val subtitle: String,
    val thumbnailUrl: String,
    val shareUrl: String
) {

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = result * 31 + subtitle.hashCode()
        result = result * 31 + thumbnailUrl.hashCode()
        result = result * 31 + shareUrl.hashCode()
        // A null episodeCount adds 0 to the hash.
        return result * 31 + (episodeCount?.hashCode() ?: 0)
    }

    override fun toString(): String =
        "ContentData(title=$title, subtitle=$subtitle, thumbnailUrl=$thumbnailUrl, shareUrl=$shareUrl, episodeCount=$episodeCount)"
}

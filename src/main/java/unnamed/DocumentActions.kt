/*
 * A plain value holder for five optional action flags, each of which may be null.
 */
package unnamed

data class DocumentActions(
    val download: Boolean?,
    val save: Boolean?,
    val follow: Boolean?,
    val viewEpisodes: Boolean?,
    val addToList: Boolean?
) {
    override fun toString(): String =
        "Actions(download=$download, save=$save, follow=$follow, viewEpisodes=$viewEpisodes, addToList=$addToList)"
}

/*
 * Immutable holder of five nullable flags, one per book page action.
 */
package unnamed

data class BookPageActions(
    val download: Boolean?,
    val save: Boolean?,
    val follow: Boolean?,
    val viewEpisodes: Boolean?,
    val addToList: Boolean?
)

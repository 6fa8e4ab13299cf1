package unnamed

/**
 * One issue tile of a publication's issue list: the texts and cover UiActionLambda lays out in
 * the grid, and what a tap on the tile does (ClickDispatcher kind 4 runs onSelected).
 */
data class IssueItem(
    val title: String?,
    val subtitle: String?,
    val imageModel: ThumbnailModel?,
    val onSelected: () -> Unit,
)

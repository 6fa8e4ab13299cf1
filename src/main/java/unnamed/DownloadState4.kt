package unnamed

/**
 * A null downloadPercent means no progress value is available for this state.
 */
data class DownloadState(
    val resourceId: Int,
    val contentDescription: String,
    val hasExtraDrawableState: Boolean,
    val downloadPercent: Int?
)

package unnamed

/**
 * What the book page header's alternate-format preview currently shows: nothing, an empty
 * placeholder while the document's editions are not known yet, or the preview of one other
 * edition. The preview is rebuilt only when this state changes.
 */
sealed class EditionPreviewState

/** No other edition to preview: the preview row is hidden. */
data object NoEditionState : EditionPreviewState()

/** Editions not known yet: the row stays visible with empty content. */
data object PlaceholderEditionState : EditionPreviewState()

/**
 * The preview of [previewDocId], another edition of [docId], labelled [message] (its format
 * text); [isUnlocked] tells whether that edition is unlocked.
 */
data class EditionState(
    val message: String,
    val docId: Int,
    val previewDocId: Int,
    val isUnlocked: Boolean,
) : EditionPreviewState()

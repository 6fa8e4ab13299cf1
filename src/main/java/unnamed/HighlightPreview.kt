package unnamed

import java.util.Vector

/**
 * The selected epub text a note is being written for, taken from an EpubTextSelected state.
 */
data class HighlightPreview(
    val startOffset: Int,
    val endOffset: Int,
    val startLocation: Vector<Int>,
    val endLocation: Vector<Int>,
    val currentReferencePage: Int,
    val selectedText: String,
    val shouldAllowSearch: Boolean,
)

package unnamed

import android.text.Layout

/**
 * Looks up the hidden ALIGN_LEFT and ALIGN_RIGHT constants of [Layout.Alignment] by name,
 * falling back to [Layout.Alignment.ALIGN_NORMAL] where they are missing.
 */
object TextAlignments {

    val alignLeft: Layout.Alignment
    val alignRight: Layout.Alignment

    init {
        var candidateAlignLeft = Layout.Alignment.ALIGN_NORMAL
        var candidateAlignRight = Layout.Alignment.ALIGN_NORMAL

        // Matches by name, so where an entry is absent that side keeps ALIGN_NORMAL. On such
        // platforms left and right both resolve to it.
        for (alignment in Layout.Alignment.values()) {
            if (alignment.name == "ALIGN_LEFT") {
                candidateAlignLeft = alignment
            } else if (alignment.name == "ALIGN_RIGHT") {
                candidateAlignRight = alignment
            }
        }

        alignLeft = candidateAlignLeft
        alignRight = candidateAlignRight
    }
}

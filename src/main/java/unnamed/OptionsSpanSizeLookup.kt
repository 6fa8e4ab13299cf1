package unnamed

import androidx.recyclerview.widget.GridLayoutManager
import com.solvirel.presentation.document.ReaderDisplayOptionsView

/**
 * Span sizes of the reader's display-options grid (ReaderDisplayOptionsView builds it as kind 3,
 * the only kind built under this name): each option takes the span its ReaderDisplayOption fixes,
 * 2 (the full row) for themes, fonts and brightness, 1 for the others.
 */
class OptionsSpanSizeLookup(
    @JvmField val kind: Int,
    private val view: ReaderDisplayOptionsView,
) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int = view.options[position].gridSpanSize
}

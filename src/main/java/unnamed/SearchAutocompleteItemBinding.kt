package unnamed

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import component.TextView

/**
 * View binding of R.layout.search_autocomplete_item: the clear-history button and the recent
 * searches header, the suggestion row, the separator line and the row text.
 */
class SearchAutocompleteItemBinding(
    @JvmField val rootView: FrameLayout,
    @JvmField val buttonClearRecent: ImageView,
    @JvmField val layoutRecentSearches: LinearLayout,
    @JvmField val layoutSuggestion: ConstraintLayout,
    @JvmField val line: View,
    @JvmField val text: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView
}

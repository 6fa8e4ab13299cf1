package unnamed

import android.view.View
import com.solvirel.app.reader0.R
import component.option.OptionsToolbar

/** The Saved titles page's filter row (SavedTitlesFilterModule): its options toolbar, the layout's root. */
class SavedTitlesFilterViewHolder(view: View) : BaseViewHolder2(view) {
    @JvmField val options: OptionsToolbar = view.findViewById(R.id.toolbar)
}

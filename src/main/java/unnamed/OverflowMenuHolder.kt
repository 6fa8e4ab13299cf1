package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The overflow menu's row holder: it only holds the inflated row (OverflowMenuAdapter inflates
 * menu_audioplayer_overflow_item); OverflowMenuItemBinder finds the row's views through it.
 */
class OverflowMenuHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

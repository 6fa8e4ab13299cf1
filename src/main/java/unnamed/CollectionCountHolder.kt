package unnamed

import android.view.View
import android.widget.TextView

/**
 * The Lists page's count header row (HomeModuleBinder kind 1): its [binding] is the ChannelPair kind 15
 * HomeModuleBinder.createView makes, whose primary is the row's root and secondary the count text.
 */
class CollectionCountHolder(binding: ChannelPair) : BaseViewHolder2(binding.primary as View) {
    /** The "Lists N" text. */
    @JvmField
    val countText: TextView = binding.secondary as TextView
}

/*
 * Returns one view from the episode item's binding: the save icon for id 0 and the image view for
 * any other id.
 */
package unnamed

import com.solvirel.app.ui.PodcastEpisodeListUiItem
import com.solvirel.app.ui.SaveIcon
import component.SolvirelImageView

class PodcastEpisodeViewGetter(
    val item: PodcastEpisodeListUiItem,
    val id: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (id) {
            0 -> item.binding.saveIcon as SaveIcon
            else -> item.binding.imageView as SolvirelImageView
        }
    }
}

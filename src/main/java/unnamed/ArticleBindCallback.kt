package unnamed

import androidx.lifecycle.Observer
import com.solvirel.api.models.Document

/**
 * The podcast series' episode line of a document carousel cell (DocumentCarouselAdapter, kind 0):
 * once the series is loaded (RuntimeLoadTask) its episode count is shown on the cell's metadata.
 */
class ArticleBindCallback(val kind: Int, val document: Document, val holder: CarouselPortraitAdapter) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val series = value as Document? ?: return
        holder.metadata.setupPodcastShowEpisodes(series)
    }
}

package unnamed

import com.solvirel.api.models.Document
import com.solvirel.app.reader0.R

/**
 * Fills a document item's two text lines for a podcast episode through its [ViewHost]: the
 * subtitle line (showMessage) gets the episode's author line (the show, which the document
 * keeps as its first author or publisher name) and the runtime line (showError) the episode's
 * length in minutes, as the carousels word it (R.plurals.podcast_episode_runtime).
 */
class PodcastEpisodeMetadataPresenter {

    /** The item the lines are written to; nothing is written until it is set. */
    @JvmField
    var host: ViewHost? = null

    fun bindDocument(document: Document) {
        val host = host ?: return
        host.showMessage(document.firstAuthorOrPublisherName.orEmpty())
        val runtimeMs = document.audioRuntimeMs
        // An unknown runtime (0 or less) leaves the runtime line as it is (hidden by the item).
        if (runtimeMs > 0) {
            // Whole minutes, truncated, as DocumentCarouselViewModel.formatEpisodeRuntime counts them.
            val minutes = runtimeMs / 60000
            host.showError(host.getViewContext().resources.getQuantityString(R.plurals.podcast_episode_runtime, minutes, minutes))
        }
    }
}

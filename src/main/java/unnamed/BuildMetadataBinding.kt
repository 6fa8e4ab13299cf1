package unnamed

import com.solvirel.api.models.Document

/**
 * The thumbs rating line of a user-uploaded document's tile, written through its [ViewHost] (as
 * PodcastEpisodeMetadataPresenter writes a podcast episode's lines): the share of up votes among
 * the document's votes, as the quick view words it ("75%"); a document without votes clears the
 * line. [state] records whether the line shows and whether it takes taps (setInteractive; tiles
 * turn it off on every bind).
 */
class BuildMetadataBinding(val host: ViewHost) {

    private var interactive = false

    fun setInteractive(interactive: Boolean) {
        this.interactive = interactive
    }

    fun bindRatings(document: Document, state: ViewStateFlags) {
        val rating = document.rating
        val upCount = rating?.upCount ?: 0
        val votes = upCount + (rating?.downCount ?: 0)
        state.isVisible = votes > 0
        state.isEnabled = interactive
        if (votes > 0) {
            host.showMessage("${upCount * 100 / votes}%")
        } else {
            host.showMessage(null)
        }
    }
}

package unnamed

/**
 * A view that shows a document's saved state and is told by the document's save presenter
 * (DocumentDownloader) when that state changes: [setSaved] updates what it shows, and
 * [setSaveIconState] shows the saved/removed confirmation.
 */
interface SaveStateView {
    fun setSaved(saved: Boolean)

    fun setSaveIconState(show: Boolean)
}

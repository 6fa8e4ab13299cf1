package unnamed

/**
 * Told the label of the current download action (download / remove download, with its secondary
 * text when shown): OfflineBookPgActionsManager pushes each new text into it, and the book page
 * header shows it on its download button.
 */
fun interface DownloadTextListener {
    fun onDownloadTextChanged(text: String)
}

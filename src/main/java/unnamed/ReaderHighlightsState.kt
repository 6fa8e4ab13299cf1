package unnamed

/**
 * The EPUB reader's highlights state (EpubReaderFragmentViewModel.highlightsLive): the page block
 * the reader shows, which an image tap reports (ReaderInteractionHandler; 0 while unset).
 */
data class ReaderHighlightsState(val currentBlock: Int)

package unnamed

/**
 * The reader's text-selection state (EpubReaderFragmentViewModel.pendingLive): whether text is
 * selected, whether its highlight can be deleted, whether the word's definition shows and whether
 * the selection can be highlighted. EpubReaderFragment picks the toolbar's selection menu from it.
 */
data class ReaderSelectionState(
    val isTextSelected: Boolean,
    val isDeleteEnabled: Boolean,
    val showDefinition: Boolean,
    val canHighlight: Boolean
)

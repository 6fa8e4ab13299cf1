package com.solvirel.presentationia.document

/**
 * What the EPUB reader's seek bar shows while it is dragged (EpubReaderFragmentViewModel.peekState):
 * the peeked position's chapter layout ([preview]), the peek settings with the chapter index and
 * position peeked at ([page]), and whether the peek is still loading.
 */
data class PeekPageState(val preview: Any?, val page: Any?, val isLoading: Boolean) {
    companion object {
        @JvmStatic
        fun create(preview: Any?, page: Any?, isLoading: Boolean): PeekPageState = PeekPageState(preview, page, isLoading)
    }
}

package com.solvirel.presentation.document

/**
 * What the end-of-preview screens ask their view model (EndOfPreviewViewModel.navigate) to do.
 * EndOfPreviewDismiss leaves the screen: [fromReturnButton] is true for the screen's return button
 * and false for the EPUB toolbar's navigation icon.
 */
sealed class EndOfPreviewNavigation {
    data class EndOfPreviewDismiss(val fromReturnButton: Boolean) : EndOfPreviewNavigation()
}

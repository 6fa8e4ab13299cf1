package unnamed

/**
 * What EpubReaderFragmentViewModel.toggleHud does with the reader's HUD (the toolbar, the bottom
 * HUD bar, the system bars and the display-options and overflow menus): hide it, show it after a
 * tap in the reader, show or hide it around a text selection, show it while another screen covers
 * the reader, or keep it shown when the overflow menu opens or closes.
 */
enum class HudVisibility {
    HIDE,
    SHOW_AFTER_REQUEST_FROM_READER,
    SHOW_SELECTION_MODE,
    HIDE_SELECTION_MODE,
    SHOW_WHEN_EPUB_NOT_DISPLAYED,
    SHOW_AFTER_MENU_OPEN,
}

/** A return from the note editor ends the selection the note was written for. */
val ReaderReturnMode.clearsSelection: Boolean
    get() = this == ReaderReturnMode.BACK_FROM_NOTE_CREATION

/**
 * The HUD a return to the reader applies: back from the dictionary the selected word is still
 * selected; back from a note the selection has ended; a plain return shows the page alone.
 */
val ReaderReturnMode.hudMode: HudVisibility
    get() = when (this) {
        ReaderReturnMode.STANDARD -> HudVisibility.HIDE
        ReaderReturnMode.BACK_FROM_NOTE_CREATION -> HudVisibility.HIDE_SELECTION_MODE
        ReaderReturnMode.BACK_FROM_DICTIONARY -> HudVisibility.SHOW_SELECTION_MODE
    }

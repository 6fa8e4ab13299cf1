package unnamed

/**
 * One-time steps of the EPUB reader instance in progress, which the reader's combined flow checks
 * on every emission so each step runs once: the reader was displayed, the document marked opened,
 * its view tracked, the progress popup shown, and the deferred opening location (if any) jumped to.
 */
data class ReaderState(
    val readerDisplayed: Boolean = false,
    val documentOpened: Boolean = false,
    val viewDocTracked: Boolean = false,
    val openingLocation: ReaderLocation? = null,
    val openingLocationJumped: Boolean = false,
    val progressPopupShown: Boolean = false,
) {
    /** The state after [action]. */
    fun apply(action: ReaderStateAction): ReaderState = when (action) {
        is OpeningLocationAction -> copy(openingLocation = action.location, openingLocationJumped = false)
        is ReaderStatusAction -> when (action.code) {
            ReaderStatusAction.OPENING -> ReaderState()
            ReaderStatusAction.DISPLAYED -> copy(readerDisplayed = true)
            ReaderStatusAction.DOCUMENT_OPENED -> copy(documentOpened = true)
            ReaderStatusAction.VIEW_TRACKED -> copy(viewDocTracked = true)
            ReaderStatusAction.JUMPING -> copy(openingLocationJumped = true)
            ReaderStatusAction.JUMPED -> copy(openingLocation = null)
            ReaderStatusAction.PROGRESS_POPUP_SHOWN -> copy(progressPopupShown = true)
            else -> this
        }
    }
}

/** A change to the [ReaderState]. */
sealed interface ReaderStateAction

/** Stores the location the reader jumps to once the viewer is ready. */
data class OpeningLocationAction(val location: ReaderLocation) : ReaderStateAction

/**
 * A step of the reader instance, by [code]: [OPENING] starts a new instance (every step undone),
 * the others record the step done.
 */
data class ReaderStatusAction(val code: Int) : ReaderStateAction {
    companion object {
        const val OPENING = 0
        const val DISPLAYED = 1
        const val DOCUMENT_OPENED = 2
        const val VIEW_TRACKED = 3
        const val JUMPING = 4
        const val JUMPED = 5
        const val PROGRESS_POPUP_SHOWN = 6
    }
}

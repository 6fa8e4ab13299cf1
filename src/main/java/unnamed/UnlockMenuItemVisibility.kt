package unnamed

/** Whether the reader shows the "unlock" menu item for the current document. */
enum class UnlockMenuItemVisibility {
    SHOW,
    HIDE,
}

/*
 * Shows a snackbar on the given session source naming the selected item.
 */
package unnamed

suspend fun selectedItemCoroutine(
    selectedItem: SelectionState,
    eventDispatcher: SessionSource
) {
    SnackbarDisplay.show(
        eventDispatcher,
        SnackbarProperties(
            "Selected: ${selectedItem.name}"
        )
    )
}

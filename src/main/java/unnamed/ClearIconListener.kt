package unnamed

/** Told when the user taps the clear icon at the end of a search field. */
fun interface ClearIconListener {
    fun onClearClicked()
}

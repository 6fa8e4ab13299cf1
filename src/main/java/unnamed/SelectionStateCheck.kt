package unnamed

/** Modes 0 and 1 guard against a missing layout; mode 2 compares the current text with the laid-out one. */
private class SelectionStateCheck(
    private val layout: AnnotatedTextLayout?,
    private val mode: Int,
) : () -> Boolean {
    override fun invoke(): Boolean {
        when (mode) {
            0, 1 -> return layout != null && SelectionStateCheck(layout, 2).invoke()
            else -> {
                // Mode 2 assumes a non-null layout; constructed directly with null it throws here.
                val text = layout!!.text
                val value = layout.selectionState.value
                val layoutText = value?.paragraphIntrinsics?.text
                // A null selection state gives a null layoutText, which is compared as is.
                return text == layoutText
            }
        }
    }
}

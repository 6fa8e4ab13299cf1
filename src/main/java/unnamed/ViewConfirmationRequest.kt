package unnamed

/** The title the unlock confirmation is for, and the page it was asked from. */
data class ViewConfirmationRequest(val docId: Int, val sourcePage: PreviewType)

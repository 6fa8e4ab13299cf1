package unnamed

/** Asks the main menu to open the mini player (or the main player) for [docId]; sent on ConfigHolder4.playerRequests. */
data class ShowMiniPlayerRequest(val docId: Int)

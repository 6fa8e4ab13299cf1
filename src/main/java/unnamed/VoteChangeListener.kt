package unnamed

/**
 * Told by VoteUpDownView when a tap changes its vote: UP or DOWN, or NONE when a second tap on
 * the same button clears it. Set by the end-of-reading module and the review item binder.
 */
fun interface VoteChangeListener {
    fun onVoteChanged(vote: VoteDirection)
}

package unnamed

/**
 * The upgrade preview's choice of no header (AudioPlayerSink.createPreview): without a trial, a
 * document that is neither a book nor an audiobook, or no document, shows no header above the plans.
 */
object NoHeader : HeaderBase() {
    override fun toString(): String = "NoHeader"
}

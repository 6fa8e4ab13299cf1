package unnamed

/** A listener of the home screen's jump-back-in model (HomeLoadState): gets each card it publishes. */
interface JumpBackInCallbacks {
    /** [card] is the jump-back-in module, or null when there is none to show. */
    fun updateCard(card: CarouselData?)
}

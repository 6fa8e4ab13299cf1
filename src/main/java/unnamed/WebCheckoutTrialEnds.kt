package unnamed

/** The end of a web-checkout trial on the trial timeline (its day label is fixed, so it carries nothing). */
object WebCheckoutTrialEnds : TrialEvent() {
    override fun toString(): String = "WebCheckoutTrialEnds"
}

/*
 * Trial event for a web checkout that carries the amount due as a string.
 */
package unnamed

data class WebCheckoutTrialStarts(val amountDueString: String) : TrialEvent()

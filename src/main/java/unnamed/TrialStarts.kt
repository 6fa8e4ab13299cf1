/*
 * Trial event holding one string, the amount due, with data-class equality.
 */
package unnamed

data class TrialStarts(val amountDueString: String) : TrialEvent()

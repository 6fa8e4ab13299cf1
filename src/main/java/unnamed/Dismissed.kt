/*
 * Quick-action value pairing a dismissed message's id with its placement id; equality compares
 * both.
 */
package unnamed

data class Dismissed(val messageId: String, val placementId: Long) : QuickActionBase()

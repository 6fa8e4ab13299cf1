/*
 * Pairs supporting text with a flag for right alignment.
 */
package unnamed

public data class SupportingTextProperties(val text: String, val isRightAligned: Boolean)

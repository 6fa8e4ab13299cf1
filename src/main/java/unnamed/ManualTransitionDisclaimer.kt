/*
 * A FAQ list item whose only content is a disclaimer string.
 */
package unnamed

data class ManualTransitionDisclaimer(
    val disclaimerText: String
) : FaqItemBase()

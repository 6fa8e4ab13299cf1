/*
 * Pairs optional primary and secondary calls to action, printed under the label CTAs.
 */
package unnamed

data class CtaPair(
    val primaryCTA: CallToAction?,
    val secondaryCTA: CallToAction?
) {
    override fun toString(): String = "CTAs(primaryCTA=$primaryCTA, secondaryCTA=$secondaryCTA)"
}

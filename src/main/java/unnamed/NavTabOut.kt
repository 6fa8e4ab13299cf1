/*
 * Bundles the current nav tab and subscription streams, and toString labels them "Out".
 */
package unnamed

data class NavTabOut(
    val currentNavTabFlow: ValueStream,
    val isSubscribedFlow: ValueStream,
) {
    override fun toString(): String =
        "Out(currentNavTabFlow=$currentNavTabFlow, isSubscribedFlow=$isSubscribedFlow)"
}

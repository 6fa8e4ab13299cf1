/*
 * Holds a set of WebSubInfo items; toString uses the name WithSubscriptionAccess.
 */
package unnamed

data class WithSubscriptionAccess2(
    val subscriptionAccessItems: Set<WebSubInfo>
) : Analytics() {

    override fun toString(): String =
        "WithSubscriptionAccess(subscriptionAccessItems=$subscriptionAccessItems)"
}

/*
 * Records which tab name a global navigation bar event refers to.
 */
package unnamed

data class GlobalNavbarEvent(
    val tabName: String,
)

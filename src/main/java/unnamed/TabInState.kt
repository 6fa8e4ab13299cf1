/*
 * Requested tab, analytics flag and optional bundle arguments; toString prints the label "In".
 */
package unnamed

import com.solvirel.domain.entities.BundleArgs

data class TabInState(
    val tab: TabKey,
    val triggerAnalytic: Boolean,
    val bundleArguments: BundleArgs?
) {
    override fun toString(): String {
        return "In(tab=$tab, triggerAnalytic=$triggerAnalytic, bundleArguments=$bundleArguments)"
    }
}

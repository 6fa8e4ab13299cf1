/*
 * Groups toggle settings, eligibility, a loading flag and an optional optimistic value.
 */
package unnamed

data class ToggleCombinedState(
    val settings: ToggleSettings,
    val eligibility: EligibilityState,
    val toggleLoading: Boolean = false,
    val optimistic: Boolean? = null,
)

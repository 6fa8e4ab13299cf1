/*
 * Holds the enabled state and label of the back and submit buttons.
 */
package unnamed

internal data class Navigation(
    val backEnabled: Boolean,
    val backText: String,
    val submitEnabled: Boolean,
    val submitText: String,
    override val forceCenter: Boolean,
) : SubmitStateBase

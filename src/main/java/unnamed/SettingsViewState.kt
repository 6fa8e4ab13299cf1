/*
 * Settings screen state: optional message, row items and footer button states.
 */
package unnamed

data class SettingsViewState(
  val messageViewState: MessageViewState?,
  val rowItems: ArrayList<ContentIndexModel>,
  val footerButtonStates: ArrayList<SettingsFooterButtonState>
)

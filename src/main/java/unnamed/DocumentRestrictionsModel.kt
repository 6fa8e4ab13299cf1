/*
 * Groups the display values for one document restriction: text, icon, tint and click handling.
 */
package unnamed

data class DocumentRestrictionsModel(
  val text: CharSequence,
  val textMaxLines: Int,
  val iconRes: Int,
  val tintColorRes: Int,
  val handleClicks: Boolean,
)

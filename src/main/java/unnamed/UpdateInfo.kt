/*
 * Pairs an update status with optional display copy and location. toString lists all three.
 */
package unnamed

data class UpdateInfo(
  val status: UpdateStatus,
  val copy: UpdateInfoDisplayCopy?,
  val location: UpdateLocation?
) {
  override fun toString(): String = "UpdateInfo(status=$status, copy=$copy, location=$location)"
}

/*
 * Mutable per-child weight, fill and cross-axis alignment settings with value equality and
 * hashing.
 */
package unnamed

class RowColumnParentData {

  var weight = 0f
  var fill = true

  var crossAxisAlignment: UiHelpers2? = null

  override fun equals(other: Any?) = (other as? RowColumnParentData)?.let {
    // compareTo treats NaN as equal to NaN and 0f as different from -0f, which matches
    // Float.hashCode, so equal objects hash alike.
    weight.compareTo(it.weight) == 0 &&
    fill == it.fill &&
    crossAxisAlignment == it.crossAxisAlignment
  } ?: false

  override fun hashCode(): Int {
    var result = weight.hashCode()
    result = 31 * result + fill.hashCode()
    result = 31 * result + (crossAxisAlignment?.hashCode() ?: 0)
    // flow layout data is always null and contributes 0
    return 31 * result
  }

  override fun toString(): String {
    return "RowColumnParentData(weight=$weight, fill=$fill, crossAxisAlignment=$crossAxisAlignment, flowLayoutData=null)"
  }
}

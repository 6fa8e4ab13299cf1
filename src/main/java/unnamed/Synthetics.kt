/*
 * Holds test and result identifiers plus a mutable map of extra properties, with value equality
 * over all three. toString and PROPERTY_NAMES also name an injected entry; the class has no field
 * for it, and toString prints it as null.
 */
package unnamed

/**
 * Synthetics test and result ids with additional properties.
 */
public class Synthetics(

    public val testId: String,

    public val resultId: String,

) {
  /**
   * Part of equals and hashCode, so changing the map after the object is put in a hash set or used
   * as a map key leaves it unfindable there.
   */
  public val additionalProperties: MutableMap<String, Any?> = mutableMapOf()

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is Synthetics) {
      return false
    }
    return testId == other.testId &&
        resultId == other.resultId &&
        additionalProperties == other.additionalProperties
  }

  // injected is always null and contributes 0
  override fun hashCode(): Int =
      (31 * testId.hashCode() + resultId.hashCode()) * 961 + additionalProperties.hashCode()

  override fun toString(): String =
      "Synthetics(" +
          "testId=$testId, " +
          "resultId=$resultId, " +
          "injected=null" +
          ", additionalProperties=$additionalProperties" +
          ")" +
          ""

  public companion object {
    @JvmField
    public val PROPERTY_NAMES: Array<String> = arrayOf(
        "test_id",
        "result_id",
        "injected",
    )
  }
}

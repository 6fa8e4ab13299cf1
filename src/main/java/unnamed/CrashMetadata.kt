/*
 * Holds crash report header fields as nullable strings, with value equality, a hash consistent
 * with it, and a readable dump of every field.
 */
package unnamed

class Meta(
  val codeType: String?,
  val parentProcess: String?,
  val incidentIdentifier: String?,
  val process: String?,
  val exceptionType: String?,
  val exceptionCodes: String?,
  val path: String?
) {
  /**
   * Equal only when all seven fields match; two nulls count as equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Meta) return false

    if (codeType != other.codeType) return false
    if (parentProcess != other.parentProcess) return false
    if (incidentIdentifier != other.incidentIdentifier) return false
    if (process != other.process) return false
    if (exceptionType != other.exceptionType) return false
    if (exceptionCodes != other.exceptionCodes) return false
    if (path != other.path) return false

    return true
  }

  override fun hashCode(): Int {
    // Null fields hash to 0, so an instance with every field null hashes to 0; each step
    // multiplies by 31 before adding, so field order affects the result.
    var result = codeType?.hashCode() ?: 0
    result = 31 * result + (parentProcess?.hashCode() ?: 0)
    result = 31 * result + (incidentIdentifier?.hashCode() ?: 0)
    result = 31 * result + (process?.hashCode() ?: 0)
    result = 31 * result + (exceptionType?.hashCode() ?: 0)
    result = 31 * result + (exceptionCodes?.hashCode() ?: 0)
    result = 31 * result + (path?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "Meta(codeType=$codeType, parentProcess=$parentProcess, incidentIdentifier=$incidentIdentifier, process=$process, exceptionType=$exceptionType, exceptionCodes=$exceptionCodes, path=$path)"
  }
}

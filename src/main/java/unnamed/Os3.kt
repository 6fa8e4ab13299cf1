/*
 * Holds four operating-system strings as a value type, with equals, hashCode and toString written
 * by hand over the same four fields, so equal instances always hash alike.
 */
package unnamed

class Os3(
    val name: String,
    val version: String,
    val build: String?,
    val versionMajor: String
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Os3) return false
    if (name != other.name) return false
    if (version != other.version) return false
    if (build != other.build) return false
    if (versionMajor != other.versionMajor) return false
    return true
  }

  override fun hashCode(): Int {
    var result = name.hashCode()
    result = 31 * result + version.hashCode()
    // A null build adds 0 here, matching equals, where two null builds compare equal.
    result = 31 * result + (build?.hashCode() ?: 0)
    result = 31 * result + versionMajor.hashCode()
    return result
  }

  override fun toString(): String {
    return "Os(name=$name, version=$version, build=$build, versionMajor=$versionMajor)"
  }
}

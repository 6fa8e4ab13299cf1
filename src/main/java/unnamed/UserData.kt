/*
 * Value holder for user identity fields plus an untyped property map, with equality, hashing and a
 * Usr string covering all five properties.
 */
package unnamed

class UserData(
  val userId: String?,
  val userName: String?,
  val email: String?,
  val anonymousId: String?,
  val additionalProperties: Map<*, *>,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UserData) return false

    val that = other
    if (userId != that.userId) return false
    if (userName != that.userName) return false
    if (email != that.email) return false
    if (anonymousId != that.anonymousId) return false
    if (additionalProperties != that.additionalProperties) return false

    return true
  }

  /**
   * Null identity fields contribute 0, and the map's own hashCode is folded in last, so maps with
   * equal entries give equal hashes.
   */
  override fun hashCode(): Int {
    var result = userId?.hashCode() ?: 0
    result = 31 * result + (userName?.hashCode() ?: 0)
    result = 31 * result + (email?.hashCode() ?: 0)
    result = 31 * result + (anonymousId?.hashCode() ?: 0)
    result = 31 * result + additionalProperties.hashCode()
    return result
  }

  override fun toString(): String =
      "Usr(id=$userId, name=$userName, email=$email, anonymousId=$anonymousId, additionalProperties=$additionalProperties)"

  companion object {
    /**
     * Holds four field names; additionalProperties has no entry among them.
     */
    val USER_FIELD_NAMES = arrayOf("id", "name", "email", "anonymous_id")
  }
}

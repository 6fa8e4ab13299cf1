package unnamed

/**
 * A user with an identifier and optional traits such as name and email.
 *
 * @param id user identifier
 * @param name human-readable name
 * @param email email address
 * @param anonymousId anonymous user identifier
 * @param additionalProperties further user traits
 */
public data class User(
  public val id: String?,
  public val name: String?,
  public val email: String?,
  public val anonymousId: String?,
  public val additionalProperties: Map<String, Any?>
) {
  companion object {
    /**
     * Exposed to Java as a static field. The last entry is snake_case while the property is
     * anonymousId, and additionalProperties has no entry.
     */
    @JvmField
    val FIELD_NAMES = arrayOf("id", "name", "email", "anonymous_id")
  }

  override fun toString(): String =
      "Usr(id=$id, name=$name, email=$email, anonymousId=$anonymousId, " +
          "additionalProperties=$additionalProperties)"
}

/*
 * Holds a user's optional identity fields and a map of extra properties, and its text form is
 * prefixed Usr.
 */
package unnamed

data class UserProfile(
    val id: String?,
    val name: String?,
    val email: String?,
    val anonymousId: String?,
    val additionalProperties: Map<*, *>
) {
    companion object {
        /**
         * Names for the four identity fields, with anonymousId spelled anonymous_id.
         */
        val RESERVED_KEYS = arrayOf("id", "name", "email", "anonymous_id")
    }

    override fun toString(): String {
        return "Usr(id=$id, name=$name, email=$email, anonymousId=$anonymousId, additionalProperties=$additionalProperties)"
    }
}

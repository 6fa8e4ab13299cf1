package unnamed

/**
 * A user's identity: id, name, email, anonymous id and any additional properties.
 */
data class Usr(
        val id: String?,
        val name: String?,

        val email: String?,

        val anonymousId: String?,

        val additionalProperties: Map<String, Any?>
) {
    companion object {
        /**
         * Keys for the four named properties, with anonymousId as anonymous_id.
         */
        @JvmField
        val RESERVED_KEYS = arrayOf("id", "name", "email", "anonymous_id")

        /**
         * Lists the four fixed fields, with anonymousId spelled anonymous_id; additionalProperties
         * has no entry.
         */
        @JvmField
        internal val FIELD_NAMES = arrayOf("id", "name", "email", "anonymous_id")
    }
}

package unnamed

/**
 * A user's identity: id, name, email, anonymous id and any additional properties.
 */
data class Usr(val id: String?, val name: String?, val email: String?, val anonymousId: String?, val additionalProperties: MutableMap<String, Any>) {
    companion object {
        /**
         * Lists the four fixed fields, with anonymousId spelled anonymous_id; additionalProperties
         * has no entry.
         */
        @JvmField
        internal val FIELD_NAMES = arrayOf("id", "name", "email", "anonymous_id")
    }
}
